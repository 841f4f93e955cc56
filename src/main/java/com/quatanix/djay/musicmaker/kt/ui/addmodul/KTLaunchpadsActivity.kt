/*
 * A launchpad menu screen that keeps the display on and maps eight tiles to type codes 1 to 8.
 * openDrumScreen turns a code into a drum activity, and showInterstitialThenOpen hands that
 * activity to InterstitialShower together with a remote flag and an interstitial id. A small
 * native ad fills fr_ads only when the "native_nums_pad" flag is on and consent is given.
 * Otherwise, or if the setup throws, the container is hidden and emptied.
 */
package com.quatanix.djay.musicmaker.kt.ui.addmodul

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.amazic.ads.util.manager.native_ad.NativeManager
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumDemoActivity
import unnamed.ActivityInit
import unnamed.AdManager
import unnamed.ArgumentDispatchRunnable
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.InterstitialShower
import unnamed.LocaleHelper
import unnamed.NativeAdConfig

class KTLaunchpadsActivity : BaseActivity() {

    private var drumPadLayout: RelativeLayout? = null
    private var adContainer: FrameLayout? = null

    /**
     * Registering in a field initializer runs during construction, before the activity is started,
     * as the result API requires; the callback ignores the result.
     */
    @JvmField
    val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
        }

    /**
     * finish() runs after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Locale and ActivityInit run before super.onCreate, so they act ahead of the base
        // activity's own setup.
        LocaleHelper.applyLocale(this)
        ActivityInit.createActivityInit(this)
        super.onCreate(savedInstanceState)

        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.kt_activity_launchpad)
        // rl_drum_pad opens type 1 and rl_electro_drums type 2; tile iv_N opens type N + 1, so
        // iv_2 to iv_7 reach types 3 to 8.
        findViewById<RelativeLayout>(R.id.iv_2).setOnClickListener {
            openDrumScreen(3)
        }
        findViewById<RelativeLayout>(R.id.iv_3).setOnClickListener {
            openDrumScreen(4)
        }
        findViewById<RelativeLayout>(R.id.iv_4).setOnClickListener {
            openDrumScreen(5)
        }
        findViewById<RelativeLayout>(R.id.iv_5).setOnClickListener {
            openDrumScreen(6)
        }
        findViewById<RelativeLayout>(R.id.iv_6).setOnClickListener {
            openDrumScreen(7)
        }
        findViewById<RelativeLayout>(R.id.iv_7).setOnClickListener {
            openDrumScreen(8)
        }
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        drumPadLayout = findViewById(R.id.rl_drum_pad)

        val electroDrums = findViewById<RelativeLayout>(R.id.rl_electro_drums)
        electroDrums?.setOnClickListener {
            openDrumScreen(2)
        }
        
        drumPadLayout?.setOnClickListener {
            openDrumScreen(1)
        }

        adContainer = findViewById(R.id.fr_ads)

        // Any exception from the flag check, the consent check or the native setup ends the same
        // way as a disabled flag: an empty, hidden container.
        try {
            if (RemoteFlags.isEnabled(this, "native_nums_pad") && ConsentManager.hasConsent(this)) {
                adContainer?.visibility = View.VISIBLE
                val nativeConfig = NativeAdConfig(
                    this,
                    adContainer,
                    R.layout.ads_native_small_bottom_shimer,
                    R.layout.layout_native_small_bottom
                )
                nativeConfig.setAdIds(listOf(getString(R.string.native_nums_pad)))
                // The NativeManager is not stored; its constructor gets the activity twice and the
                // config holding the container, the shimmer layout and the ad layout.
                NativeManager(this, this, nativeConfig)
            } else {
                adContainer?.visibility = View.GONE
                adContainer?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            adContainer?.visibility = View.GONE
            adContainer?.removeAllViews()
        }


    }

    /**
     * A code with no branch, such as 0 or 9, does nothing because the when has no else. For
     * example, tapping iv_4 passes 5, which opens KTHipHopDrumActivity.
     */
    fun openDrumScreen(type: Int){
        when(type){
            1 -> {
                // Only types 1 and 7 switch canLoadAds off before opening, and nothing in this
                // class turns it back on.
                AdManager.getInstance().canLoadAds = false
                showInterstitialThenOpen(KTSmartDrumActivity::class.java)
            }
            2 -> {
                showInterstitialThenOpen(KTElectricDrumActivity::class.java)
            }
            3 -> {
                showInterstitialThenOpen(KTKickDrumActivity::class.java)
            }
            4 -> {
                showInterstitialThenOpen(KTAcousticDrumActivity::class.java)
            }
            5 ->{
                showInterstitialThenOpen(KTHipHopDrumActivity::class.java)
            }
            6 ->{
                showInterstitialThenOpen(KTPartyDrumActivity::class.java)
            }
            7 -> {
                AdManager.getInstance().canLoadAds = false
                showInterstitialThenOpen(KTDrumDemoActivity::class.java)
            }
            8 -> {
                showInterstitialThenOpen(KTDrumActivity::class.java)
            }
        }
    }
    /**
     * A pending loading view is dismissed first. The "inter_rums_pad" flag and the ad id are
     * passed to InterstitialShower, which gets the navigation as an ArgumentDispatchRunnable built
     * from 5, this activity and the target class.
     */
    private fun showInterstitialThenOpen(targetClass: Class<*>) {
        dismissLoading()
        val showAds = RemoteFlags.isEnabled(this, "inter_rums_pad")
        val adId = getString(R.string.inter_rums_pad)
        InterstitialShower.show(this, showAds, adId, ArgumentDispatchRunnable(5, this, targetClass))
    }



    companion object {
        const val DEFAULT_CODE = 0
    }
}
