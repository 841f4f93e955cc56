/*
 * Serves as the home screen: it wires the mixer, drum pad, beat maker and my-music tiles and a
 * menu icon to other screens, shows a native ad only when a remote flag and consent both allow it,
 * and runs the rate and exit dialogs. Mixer and drum pad taps pass through a debounced wrapper and
 * then an interstitial helper before anything opens, while the beat maker and my-music tiles call
 * openScreen directly. When rate dialogs appear depends on a "counts" value in shared preferences:
 * onResume shows one on even values and increments it, and onBackPressed shows one on odd values
 * read from a different preferences file. openScreen clears GlobalFlags.rateShown before opening
 * the mixer or beat maker, and onResume only runs its counter logic while that flag is true.
 */
package com.quatanix.djay.musicmaker.kt.ui.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.net.toUri
import com.amazic.ads.util.manager.native_ad.NativeManager
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.instruments.InstrumentsScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity
import java.util.concurrent.TimeUnit
import unnamed.ActivityInit
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.DialogShowListener
import unnamed.DrumPadClickListener
import unnamed.RemoteFlags
import unnamed.GlobalFlags
import unnamed.InterstitialShower
import unnamed.LayoutWrapperFactory
import unnamed.ListenerBridge
import unnamed.LocaleHelper
import unnamed.MainThreadExecutors
import unnamed.NativeAdConfig
import unnamed.LayoutPopupMenu
import unnamed.PopupMenuListener
import unnamed.PremiumChecker

class HomeScreenActivity : BaseActivity() {

    companion object {
        /**
         * Request code passed to startActivityForResult when the permission dialog opens the app's
         * system settings page.
         */
        const val DEFAULT_CODE = 0
    }

    private lateinit var drumPadLayout: RelativeLayout
    private lateinit var beatMakerButton: RelativeLayout
    private lateinit var djMixerLayout: RelativeLayout
    private lateinit var menuIcon: ImageView
    /**
     * Assigned only inside showRateDialog, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuRateDialog: Dialog
    private lateinit var backRateDialog: Dialog
    var selfRef: HomeScreenActivity? = null
    /**
     * Built once in onCreate and reused for both permission request codes handled in
     * onRequestPermissionsResult.
     */
    private var permissionDialog: AlertDialog? = null
    private var lastBackTime: Long = 0
    private var myMusicLayout: RelativeLayout? = null
    /**
     * Built in onCreate; openScreen(2) shows its window anchored under menuIcon.
     */
    private var popupMenu: LayoutPopupMenu? = null
    private var adsContainer: FrameLayout? = null




    /**
     * Maps a screen code to an action: 1 opens the mixer, 2 shows the menu popup, 3 opens
     * instruments, and every other value, such as the 0 sent by the beat maker tile, opens the
     * beat maker.
     */
    private fun openScreen(screen: Int) {
        when (screen) {
            1 -> {
                GlobalFlags.rateShown = false
                startActivity(Intent(this, KTDJMixerActivity::class.java))
            }

            2 -> {
                menuIcon?.let { icon ->
                    popupMenu?.let { menu ->
                        menu.popupWindow!!.showAsDropDown(icon, -50, 30)
                    }
                }
            }

            3 -> {
                startActivity(Intent(this, InstrumentsScreenActivity::class.java))
            }

            else -> {
                GlobalFlags.rateShown = false
                startActivity(Intent(this, KTBeatMakerActivity::class.java))
            }
        }
    }

   /**
    * A non-premium user with a stored count of 1 gets the rate dialog, and one with a count of 2
    * gets the exit dialog. The count defaults to 1 when the key is absent, so on a fresh install
    * the first back press shows the rate dialog. Premium users always get the exit dialog.
    */
   override fun onBackPressed() {
    // Read the stored counter

val sharedPrefs = getSharedPreferences("data", Context.MODE_PRIVATE)
val counts = sharedPrefs.getInt("counts", 1)

    // If not premium
    if (!PremiumChecker.isPremium(this)) {
        // Show rate dialog when the counter is 1, 3, 5 or 7
        if (counts == 1 || counts == 3 || counts == 5 || counts == 7) {
            // A fresh dialog is created on each qualifying back press and stored in
            // backRateDialog, replacing the previous one.
            backRateDialog = Dialog(this)
            val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_rate, null, false)

            backRateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            backRateDialog.setContentView(dialogView)

            // The transparent window background lets the layout's own shape show. The width is 90%
            // of the screen, so a 1080 px wide display gives 972 px.
            backRateDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val displayMetrics = resources.displayMetrics
            val dialogWidth = (displayMetrics.widthPixels * 0.90).toInt()
            backRateDialog.window!!.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            val notNowBtn = dialogView.findViewById<TextView>(R.id.btn_notnow)
            val ratingBar = dialogView.findViewById<RatingBar>(R.id.rtb)
            val submitBtn = dialogView.findViewById<TextView>(R.id.btn_rate)
            val closeBtn = dialogView.findViewById<ImageView>(R.id.icRate)

            val stars = ratingBar.progressDrawable as LayerDrawable
            // Tints the second layer of the rating bar's progress drawable white.
            stars.getDrawable(1).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            // Starts at five stars, so pressing submit without touching the bar takes the store
            // branch.
            ratingBar.rating = 5f

            // Matches exact whole-star values only; any other rating value hits no branch and
            // leaves the icon as it is.
            ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                when (rating) {
                    0f -> closeBtn.setImageResource(R.drawable.ic_rate_star)
                    1f -> closeBtn.setImageResource(R.drawable.ic_1star)
                    2f -> closeBtn.setImageResource(R.drawable.ic_2star)
                    3f -> closeBtn.setImageResource(R.drawable.ic_3star)
                    4f -> closeBtn.setImageResource(R.drawable.ic_4star)
                    5f -> closeBtn.setImageResource(R.drawable.ic_5star)
                }
            }

            // "Not now" here ends the whole task through finishAffinity instead of only
            // dismissing, because this dialog stands in for leaving the app.
            notNowBtn.setOnClickListener {
              finishAffinity()
            }

            submitBtn.setOnClickListener {
                // A rating of 4 or 5 goes to the store and keeps the app open; 3 or less shows a
                // thank-you toast and then closes the task.
                if (ratingBar.rating > 3) {
                    rateAndOpenStore()
                    backRateDialog.dismiss()
                } else {
                closeBtn.setImageResource(R.drawable.ic_rate_star)
                    toastCenter(getString(R.string.Thank_you_for_rating))
                   finishAffinity()
                }
            }

            backRateDialog.show()
        } else {
            // Show the exit dialog
            showExitDialog()
        }
    } else {
        // Premium users go straight to the exit dialog
        showExitDialog()
    }
}

    override fun onCreate(savedInstanceState: Bundle?) {
        // ActivityInit and the locale are applied before super.onCreate and before the layout is
        // inflated.
        ActivityInit.init(this)
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_home)

        drumPadLayout = findViewById(R.id.drumpad)
        beatMakerButton = findViewById(R.id.beatmaker)
        djMixerLayout = findViewById(R.id.djmixer)
        menuIcon = findViewById(R.id.iv_menu)
        selfRef = this
        myMusicLayout = findViewById<RelativeLayout>(R.id.rl_my_music)
        adsContainer = findViewById<FrameLayout>(R.id.fr_ads)
        try {
            // Both the remote flag and consent must be true to show the ad; otherwise the
            // container is hidden and emptied so no blank slot remains.
            if (RemoteFlags.isEnabled(this, "native_home") && ConsentManager.hasConsent(this)) {
                adsContainer?.visibility = View.VISIBLE
                val config = NativeAdConfig(
                    this,
                    adsContainer,
                    R.layout.ads_native_small_bottom_shimer, R.layout.layout_native_small_bottom
                )
                config.setAdIds(listOf(getString(R.string.native_home)))
                // The manager is created from the config (shimmer layout plus ad layout) and not
                // kept in a field.
                NativeManager(this, this, config)
            } else {
                adsContainer?.visibility = View.GONE
                adsContainer?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while setting up the ad falls back to the same hidden, emptied container
            // as the disabled case.
            adsContainer?.visibility = View.GONE
            adsContainer?.removeAllViews()
        }


        myMusicLayout?.setOnClickListener { openScreen(3) }
        // Before the interstitial, the mixer tap dismisses the loading view and sets canLoadAds to
        // false; the mixer only opens in the helper's completion callback, through openScreen(1).
        LayoutWrapperFactory.wrap(djMixerLayout).debounce(
            TimeUnit.MILLISECONDS,
            MainThreadExecutors.getMainExecutor()
        ).subscribe(ListenerBridge {
            dismissLoading()

            AdManager.getInstance().canLoadAds = false
            InterstitialShower.show(
                this,
                RemoteFlags.isEnabled(this, "inter_home"),
                getString(R.string.inter_home)
            ) {
                openScreen(1)
            }
        })

        menuIcon.setOnClickListener { openScreen(2) }

        LayoutWrapperFactory.wrap(drumPadLayout).debounce(
            TimeUnit.MILLISECONDS,
            MainThreadExecutors.getMainExecutor()
        ).subscribe {
            dismissLoading()

            // Unlike the mixer tile, the drum pad passes a DrumPadClickListener built with this
            // activity and 4 as the callback, instead of a lambda.
            InterstitialShower.show(
                this,
                RemoteFlags.isEnabled(this, "inter_home"),
                getString(R.string.inter_home),
                DrumPadClickListener(this, 4)
            )

        }
        beatMakerButton.setOnClickListener {openScreen(0)}
        // The dialog cannot be cancelled, so the user must press the settings button, which opens
        // this app's details page through a "package:" URI.
        permissionDialog = AlertDialog.Builder(this,R.style.AlertDialogCustom).create().apply {
            setTitle(getString(R.string.Grant_Permission))
            setCancelable(false)
            setMessage(getString(R.string.Please_grant_all_permissions))
            setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Go_to_setting)) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = "package:$packageName".toUri()
                startActivityForResult(intent, DEFAULT_CODE)
            }
        }

        popupMenu = LayoutPopupMenu(this, R.layout.kt_popup_menu, PopupMenuListener(this))
        // Premium users lose the rate entry in the popup; non-premium users keep it and have the
        // privacy divider line hidden instead.
        if (PremiumChecker.isPremium(this)) {
            popupMenu?.contentView?.findViewById<View>(R.id.tv_rate)?.visibility = View.GONE
        } else {
            popupMenu?.contentView?.findViewById<View>(R.id.tv_rate)?.visibility = View.VISIBLE
            popupMenu?.contentView?.findViewById<View>(R.id.viewLinePrivacy)?.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array is ignored. Requests 1111 and 1112 are handled the same way: if
        // any permission comes back denied, a toast appears and the shared permission dialog is
        // shown with a fresh show listener.
        if (grantResults.isNotEmpty()) {
            when (requestCode) {
                1111 -> {
                    if (grantResults.count { item -> item == PackageManager.PERMISSION_DENIED } > 0) {
                        Toast.makeText(this, getString(R.string.Permission_is_denied), Toast.LENGTH_SHORT).show()

                        permissionDialog!!.setOnShowListener(DialogShowListener(this))
                        permissionDialog!!.show()
                    }
                }

                1112 -> {
                    if (grantResults.count { item -> item == PackageManager.PERMISSION_DENIED } > 0) {
                        Toast.makeText(this, getString(R.string.Permission_is_denied), Toast.LENGTH_SHORT).show()

                        permissionDialog!!.setOnShowListener(DialogShowListener(this))
                        permissionDialog!!.show()
                    }
                }
            }
        }
    }

    
    /**
     * Re-enables the beat maker tile on every resume.
     */
    override fun onResume() {
        super.onResume()
        beatMakerButton.isEnabled = true
        // Counter trace for a non-premium user while rateShown is true: with no stored value it
        // reads 1, shows nothing and stores 2; the next pass reads 2, shows the rate dialog and
        // stores 3. After 8 the value keeps rising but no further dialog appears.
        if (!PremiumChecker.isPremium(this) && GlobalFlags.rateShown) {
            val sharedPreferences = getSharedPreferences("OpenFunction", Context.MODE_PRIVATE)
            val countInt = sharedPreferences.getInt("counts", 1)
            if (countInt == 2 || countInt == 4 || countInt == 6 || countInt == 8) showRateDialog()
            val editor = sharedPreferences.edit()
            editor.putInt("counts", countInt + 1)
            editor.apply()
        }
    }


    /**
     * Re-applies the locale before inflating so the dialog text matches the chosen language. "No"
     * only dismisses, while "Yes" dismisses and then ends the task with finishAffinity.
     */
    private fun showExitDialog() {
        LocaleHelper.applyLocale(this)
        val dialog = Dialog(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_exit, null, false)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = resources.displayMetrics
        val dialogWidth = (displayMetrics.widthPixels * 0.90).toInt()
        dialog.window!!.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        val btnNo = dialogView.findViewById<LinearLayout>(R.id.ll_no)
        val btnYes = dialogView.findViewById<LinearLayout>(R.id.ll_yes)

        btnNo.setOnClickListener {
            dialog.dismiss()
        }
        btnYes.setOnClickListener {
            dialog.dismiss()
            finishAffinity()
        }

        dialog.show()

    }

    /**
     * Uses the same rate layout, sizing and star handling as the back-press dialog. Here, however,
     * "Not now" and low ratings only dismiss the dialog and leave the app open. It is public, so
     * code outside this class can call it as well as onResume.
     */
    fun showRateDialog() {
        menuRateDialog = Dialog(this)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.layout_dialog_rate, null, false)

        menuRateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        menuRateDialog.setContentView(dialogView)

        menuRateDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val displayMetrics = resources.displayMetrics
        val dialogWidth = (displayMetrics.widthPixels * 0.90).toInt()
        menuRateDialog.window!!.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        val notNowBtn = dialogView.findViewById<TextView>(R.id.btn_notnow)
        val ratingBar = dialogView.findViewById<RatingBar>(R.id.rtb)
        val submitBtn = dialogView.findViewById<TextView>(R.id.btn_rate)
        val closeBtn = dialogView.findViewById<ImageView>(R.id.icRate)

        val stars = ratingBar.progressDrawable as LayerDrawable
        stars.getDrawable(1).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        ratingBar.rating = 5f

        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                when (rating) {
                    0f -> closeBtn.setImageResource(R.drawable.ic_rate_star)
                    1f -> closeBtn.setImageResource(R.drawable.ic_1star)
                    2f -> closeBtn.setImageResource(R.drawable.ic_2star)
                    3f -> closeBtn.setImageResource(R.drawable.ic_3star)
                    4f -> closeBtn.setImageResource(R.drawable.ic_4star)
                    5f -> closeBtn.setImageResource(R.drawable.ic_5star)
                }
            }


        notNowBtn.setOnClickListener {
            menuRateDialog.dismiss()
        }
        submitBtn.setOnClickListener {
            if (ratingBar.rating > 3) {
                rateAndOpenStore()
                menuRateDialog.dismiss()
            } else {
                // A rating of 3 or less resets the icon, closes the dialog and shows the thank-you
                // toast without opening the store.
                closeBtn.setImageResource(R.drawable.ic_rate_star)
                menuRateDialog.dismiss()
                toastCenter(getString(R.string.Thank_you_for_rating))
            }
        }

        menuRateDialog.show()


    }
}
