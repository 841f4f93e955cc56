package com.quatanix.djay.musicmaker.kt.ui.instruments

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.amazic.ads.util.manager.native_ad.NativeManager
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumsActivity
import java.util.concurrent.TimeUnit
import unnamed.FeatureFlags2
import unnamed.LayoutWrapperFactory
import unnamed.MainThreadExecutors
import unnamed.NativeAdConfig
import unnamed.ConsentManager
import unnamed.BaseActivity
import unnamed.ActivityInit
import unnamed.LocaleHelper
import unnamed.h2
import unnamed.x2
import unnamed.z2

/**
 * The launcher's result callback ignores its argument, so each tap just opens the target screen
 * and nothing comes back to this one.
 */
class InstrumentsScreenActivity : BaseActivity() {
    private var drumsButton: RelativeLayout? = null
    private var launchpadsButton: RelativeLayout? = null
    private var adsContainer: FrameLayout?=null
    val launcher: z2<Intent> =
        registerForActivityResult(
            x2()
        ) { _ ->
            // The result is not used.
        }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes this screen directly, the same as the ic_back button.
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls run before super.onCreate and setContentView; keep them first.
        ActivityInit.init(this)
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        // The flag applies only while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
       setContentView(R.layout.kt_activity_instruments)

        // If any one of the three is missing, all three are passed together with request code 0.
        if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
            checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) !=PackageManager.PERMISSION_GRANTED) {
            h2.a(
                            this, arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO
            ), 0)
        }

        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            finish()
        }

        // Both views must exist in kt_activity_instruments, because the !! below throws if either
        // is null.
        drumsButton = findViewById(R.id.rl_drums)
        launchpadsButton = findViewById(R.id.rl_launchpads)

        adsContainer = findViewById(R.id.fr_ads)

        // Flag off, no consent and an exception while setting up the ad all end the same way: the
        // container is hidden and emptied, so nothing stale is shown.
        try {
            if (FeatureFlags2.isEnabled(this, "native_instruments")) {
                if (ConsentManager.hasConsent(this)) {
                    // The container is made visible before NativeManager is created with it.
                    adsContainer?.visibility = View.VISIBLE
                    val conf = NativeAdConfig(
                        context = this,
                        adsContainer = adsContainer,
                        adLayout = R.layout.ads_native_large_bottom_shimer,
                        removedViewsLayout = R.layout.layout_native_large_bottom,
                    )
                    conf.setKeywords(listOf(getString(R.string.native_instruments)))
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
        LayoutWrapperFactory.wrap(drumsButton!!).b(TimeUnit.MILLISECONDS, MainThreadExecutors.getMainExecutor())
            .a {
                launcher.a(Intent(this@InstrumentsScreenActivity, KTDrumsActivity::class.java))
        }

        LayoutWrapperFactory.wrap(launchpadsButton!!).b(TimeUnit.MILLISECONDS, MainThreadExecutors.getMainExecutor())
            .a {
                launcher.a(Intent(this@InstrumentsScreenActivity, KTLaunchpadsActivity::class.java))
        }

    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
