/*
 * Holds the user on this screen until runtime permissions are granted. onCreate starts with the go
 * button dimmed and disabled and the tick hidden. It shows a native ad only when the remote flag
 * and consent allow it, and it builds a dialog that cannot be cancelled and whose button uses
 * GoToSettingsListener. onRequestPermissionsResult handles results for request code 1111 or 1112.
 * If none of the results is a denial, it enables the button and shows the tick; otherwise it shows
 * a toast and then the dialog. Clicks on the go button and on the allow row go to dispatcher
 * objects built with this activity.
 */
package com.quatanix.djay.musicmaker.kt.ui.per

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.amazic.ads.util.manager.native_ad.NativeManager
import com.quatanix.djay.musicmaker.kt.R

import unnamed.ActivityInit
import unnamed.BaseActivity
import unnamed.ClickDispatcher
import unnamed.ClickDispatcher3
import unnamed.ConsentManager
import unnamed.DialogShowListener
import unnamed.RemoteFlags
import unnamed.LocaleHelper
import unnamed.NativeAdConfig
import unnamed.GoToSettingsListener

class PermissionScreenActivity : BaseActivity() {


    @JvmField
    var goButton: TextView? = null
    @JvmField
    var tickImage: ImageView? = null
    var adsContainer: FrameLayout? = null
    var permissionDialog: AlertDialog? = null


    companion object {
        const val zeroCode = 0
    }

    /**
     * LocaleHelper and ActivityInit run before super.onCreate. The views are looked up only after
     * setContentView, because findViewById cannot find them before the layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        ActivityInit.setup(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_permission)
        goButton = findViewById(R.id.tv_go)
        goButton = findViewById(R.id.tv_go)
        tickImage = findViewById(R.id.iv_tick_per)
        adsContainer = findViewById(R.id.fr_ads)
        // Any exception while setting up the ad hides and empties the container, so the screen
        // falls back to its no-ad layout instead of failing in onCreate.
        try {
            // Show the native ad only when it is enabled remotely and ads may be requested
            if (RemoteFlags.isEnabled(this, "native_permission") && ConsentManager.hasConsent(this)) {
                adsContainer?.visibility = View.VISIBLE
                val mNativeConfig = NativeAdConfig(this, adsContainer,   R.layout.ads_native_large_bottom_shimer, R.layout.layout_native_large_bottom)
                mNativeConfig.setAdIds(
                    listOf(
                        getString(R.string.native_permission)
                    )
                )
                NativeManager(this@PermissionScreenActivity, this@PermissionScreenActivity, mNativeConfig)
            } else {
                adsContainer?.visibility = View.GONE
                adsContainer?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            adsContainer?.visibility = View.GONE
            adsContainer?.removeAllViews()
        }
        // The go button stays disabled until every permission is granted
        goButton?.isEnabled = false
        goButton?.alpha = 0.3f
        tickImage?.visibility = View.INVISIBLE
        goButton?.setOnClickListener(ClickDispatcher(this,  9))
        val builder = AlertDialog.Builder(
            this
            , R.style.AlertDialogCustom


        )
        // The dialog is only created here; only onRequestPermissionsResult shows it. Because it
        // cannot be cancelled, back presses and outside touches do not dismiss it, and the user
        // must leave through its Go to setting button.
        permissionDialog = builder.create()
        permissionDialog?.setTitle(getString(R.string.Grant_Permission))
        permissionDialog?.setCancelable(false)
        permissionDialog?.setMessage(getString(R.string.Please_grant_all_permissions))
        permissionDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.Go_to_setting),
            GoToSettingsListener(this)
        )
        findViewById<View>(R.id.rl_allow).setOnClickListener(ClickDispatcher3(this, 11))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, which Android can deliver when the request is interrupted,
        // is ignored, and so is any other request code; in both cases the button keeps its current
        // state.
        if (grantResults.size > 0 && (requestCode == 1111 || requestCode == 1112)) {
            // Counts the denials. For example, results [GRANTED, DENIED, DENIED] give a count of
            // 2, and any count above zero takes the denied path.
            var permissionCounter = zeroCode
            for (grantedResult in grantResults) {
                if (grantedResult == PackageManager.PERMISSION_DENIED) {
                    permissionCounter++
                }
            }
            if (permissionCounter > 0) {
                Toast.makeText(
                    this
                    , getString(R.string.Permission_is_denied)
                    , Toast.LENGTH_SHORT
                ).show()
                // The !! assertions depend on onCreate having created the dialog and found the
                // views before any permission result arrives.
                permissionDialog!!.setOnShowListener(DialogShowListener(this))
                permissionDialog!!.show()
            } else {
                goButton!!.alpha = 1f
                goButton!!.isEnabled = true
                tickImage!!.visibility = View.VISIBLE
            }
        }
    }

  
    public override fun onResume() {
        super.onResume()
    }
}
