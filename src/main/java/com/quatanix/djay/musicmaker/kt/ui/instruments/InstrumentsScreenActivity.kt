/*
 * Builds the instruments menu screen: it runs app setup and locale setup, inflates the layout,
 * keeps the screen awake and asks for storage and microphone access if any of them is missing. A
 * native ad goes into the bottom container only when the "native_instruments" remote flag is on
 * and consent is given. Otherwise the container is hidden and emptied. The drums and launchpads
 * tiles each open their screen through one shared result launcher, with clicks passed through a
 * debounce on the main-thread executor.
 */
package com.quatanix.djay.musicmaker.kt.ui.instruments

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.amazic.ads.util.manager.native_ad.NativeManager
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumsActivity
import java.util.concurrent.TimeUnit
import unnamed.RemoteFlags
import unnamed.LayoutWrapperFactory
import unnamed.MainThreadExecutors
import unnamed.NativeAdConfig
import unnamed.ConsentManager
import unnamed.BaseActivity
import unnamed.ActivityInit
import unnamed.LocaleHelper

class InstrumentsScreenActivity : BaseActivity() {
    private var drumsButton: RelativeLayout? = null
    private var launchpadsButton: RelativeLayout? = null
    private var adsContainer: FrameLayout?=null
    /**
     * This is set up as a field initializer so it is registered before the activity is started,
     * which the Activity Result API requires; both tiles launch through this one launcher.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            // The result is not used.
        }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // ActivityInit and LocaleHelper run before super.onCreate and setContentView, so whatever
        // they set up is already in place when the base class and the layout are created.
        ActivityInit.init(this)
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        // The keep-on flag lasts only while this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
       setContentView(R.layout.kt_activity_instruments)

        // If even one of the three permissions is missing, all three are asked for together under
        // request code 0.
        if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
            checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) !=PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                            this, arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO
            ), 0)
        }

        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            finish()
        }

        drumsButton = findViewById(R.id.rl_drums)
        launchpadsButton = findViewById(R.id.rl_launchpads)

        adsContainer = findViewById(R.id.fr_ads)

        // Flag off, no consent and an exception while building the ad all end the same way, with a
        // hidden, emptied container. Only flag on plus consent makes it visible and hands it to
        // NativeManager.
        try {
            if (RemoteFlags.isEnabled(this, "native_instruments")) {
                if (ConsentManager.hasConsent(this)) {
                    adsContainer?.visibility = View.VISIBLE
                    val conf = NativeAdConfig(
                        context = this,
                        adsContainer = adsContainer,
                        adLayout = R.layout.ads_native_large_bottom_shimer,
                        removedViewsLayout = R.layout.layout_native_large_bottom,
                    )
                    // The ad unit id comes from a string resource. It is a one-item list, so only
                    // that id is configured.
                    conf.setAdIds(listOf(getString(R.string.native_instruments)))
                    NativeManager(this, this, conf)
                } else {
                    adsContainer?.visibility = View.GONE
                    adsContainer?.removeAllViews()
                }
            } else {
                adsContainer?.visibility = View.GONE
                adsContainer?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            adsContainer?.visibility = View.GONE
            adsContainer?.removeAllViews()
        }

        // Click events, throttled on the main thread
        LayoutWrapperFactory.wrap(drumsButton!!).debounce(TimeUnit.MILLISECONDS, MainThreadExecutors.getMainExecutor())
            .subscribe {
                launcher.launch(Intent(this@InstrumentsScreenActivity, KTDrumsActivity::class.java))
        }

        // This has the same debounce and launch path as the drums tile, but it opens
        // KTLaunchpadsActivity.
        LayoutWrapperFactory.wrap(launchpadsButton!!).debounce(TimeUnit.MILLISECONDS, MainThreadExecutors.getMainExecutor())
            .subscribe {
                launcher.launch(Intent(this@InstrumentsScreenActivity, KTLaunchpadsActivity::class.java))
        }

    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
