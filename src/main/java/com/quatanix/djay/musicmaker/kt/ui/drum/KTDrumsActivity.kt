/*
 * Shows a drum-kit chooser with six numbered tiles that open KTStageActivity and an
 * rl_ludwing_drum tile that opens KTLudwingDrumActivity. onCreate wires every tile to onClick and
 * decides whether a native ad fills the bottom container. A click first switches off ad loading,
 * then hands its navigation to the interstitial callback. That callback maps the clicked view id
 * to a tile number and passes it to openStage. openStage turns number n into n-1, stores it in
 * KTStageActivity's shared layoutExtraKey and also sends it in the launch intent.
 */
package com.quatanix.djay.musicmaker.kt.ui.drum

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.amazic.ads.util.manager.native_ad.NativeManager
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity

import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.InterstitialShower
import unnamed.NativeAdConfig

class KTDrumsActivity : BaseActivity(), android.view.View.OnClickListener {

    /**
     * Nullable holder for the native ad area. onCreate either fills it through NativeAdConfig or
     * hides it and empties it.
     */
    private var adsNativeContainer: android.widget.FrameLayout? = null
    /**
     * Registered as a field initializer, so it runs during construction, before the activity
     * starts, as the result API requires. The empty callback means anything KTStageActivity
     * returns is ignored.
     */
    private val stageLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Each branch writes index-1 into KTStageActivity.layoutExtraKey and then uses that same
     * number, as a string, for both the extra's key and its value. For example, index 3 gives
     * layoutExtraKey 2 and the extra "2" -> 2. Any index outside 1..6, such as 0, matches no
     * branch and launches nothing.
     */
    private fun openStage(index: Int) {
        when (index) {
            1 -> {
                KTStageActivity.layoutExtraKey = 0
                val intent = Intent(this, KTStageActivity::class.java)
                intent.putExtra(KTStageActivity.layoutExtraKey.toString(), 0)
                stageLauncher.launch(intent)
                return
            }
            2 -> {
                KTStageActivity.layoutExtraKey = 1
                val intent = Intent(this, KTStageActivity::class.java)
                intent.putExtra(KTStageActivity.layoutExtraKey.toString(), 1)
                stageLauncher.launch(intent)
                return
            }
            3 -> {
                KTStageActivity.layoutExtraKey = 2
                val intent = Intent(this, KTStageActivity::class.java)
                intent.putExtra(KTStageActivity.layoutExtraKey.toString(), 2)
                stageLauncher.launch(intent)
                return
            }
            4 -> {
                KTStageActivity.layoutExtraKey = 3
                val intent = Intent(this, KTStageActivity::class.java)
                intent.putExtra(KTStageActivity.layoutExtraKey.toString(), 3)
                stageLauncher.launch(intent)
                return
            }
            5 -> {
                KTStageActivity.layoutExtraKey = 4
                val intent = Intent(this, KTStageActivity::class.java)
                intent.putExtra(KTStageActivity.layoutExtraKey.toString(), 4)
                stageLauncher.launch(intent)
                return
            }
            6 -> {
                KTStageActivity.layoutExtraKey = 5
                val intent = Intent(this, KTStageActivity::class.java)
                intent.putExtra(KTStageActivity.layoutExtraKey.toString(), 5)
                stageLauncher.launch(intent)
                return
            }
        }
    }

    /**
     * Runs the default back handling, then also calls finish() explicitly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onClick(v: android.view.View) {
        // Ad loading is turned off on AdManager's shared instance before the interstitial step.
        // Nothing in this file turns it back on.
        AdManager.getInstance().canLoadAds = false
        dismissLoading()
        // The navigation lives only inside the callback given to InterstitialShower.show. The
        // remote flag "inter_rums_pad" and the matching string resource are passed along with it.
        InterstitialShower.show(this, RemoteFlags.isEnabled(this, "inter_rums_pad"), getString(R.string.inter_rums_pad)) {
            // The Ludwig tile opens its own kit; the six stage tiles hand openStage their number 1-6.
            if (v.id == R.id.rl_ludwing_drum) startActivity(Intent(this, KTLudwingDrumActivity::class.java))
            // indexOf gives the tile's position, so drum003 (position 2) becomes openStage(3),
            // which launches with layout 2. For rl_ludwing_drum, indexOf returns -1, so openStage
            // gets 0 and does nothing after the startActivity above.
            openStage(intArrayOf(R.id.drum001, R.id.drum002, R.id.drum003, R.id.drum004, R.id.drum005, R.id.drum006).indexOf(v.id) + 1)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // LocaleHelper and ActivityInit are called before super.onCreate, ahead of any base-class
        // setup.
        unnamed.LocaleHelper.applyLocale(this)
        unnamed.ActivityInit.setup(this)
        super.onCreate(savedInstanceState)
        
        // Keeps the display awake while this screen is in the foreground.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The six drum tiles below are cast to RelativeLayout. A missing id or a different view
        // type in this layout throws, and that exception aborts onCreate.
        setContentView(R.layout.kt_activity_drums_kits)
        (findViewById<View>(R.id.drum001) as RelativeLayout).setOnClickListener(this)
        (findViewById<View>(R.id.drum002) as RelativeLayout).setOnClickListener(this)
        (findViewById<View>(R.id.drum003) as RelativeLayout).setOnClickListener(this)
        (findViewById<View>(R.id.drum004) as RelativeLayout).setOnClickListener(this)
        (findViewById<View>(R.id.drum005) as RelativeLayout).setOnClickListener(this)
        (findViewById<View>(R.id.drum006) as RelativeLayout).setOnClickListener(this)
        
        // Unlike the six tiles, this one is looked up without a cast and null-checked, so a layout
        // that lacks it still loads.
        val ludwingDrumButton = findViewById<RelativeLayout>(R.id.rl_ludwing_drum)
        if (ludwingDrumButton != null) {
            ludwingDrumButton.setOnClickListener(this)
        }
        (findViewById<View>(R.id.ic_back) as ImageView).setOnClickListener {
            // Goes through the dispatcher, so any registered back callbacks get the first chance
            // before onBackPressed.
            this@KTDrumsActivity.onBackPressedDispatcher.onBackPressed()
        }
        adsNativeContainer = findViewById<View>(R.id.fr_ads) as FrameLayout
        try {
            val allowShowNative = RemoteFlags.isEnabled(this, "native_nums_pad")
            // The ad is shown only when both the remote flag and consent are true. If either is
            // false, the container is hidden and any views it holds are cleared.
            if (allowShowNative && ConsentManager.hasConsent(this)) {
                adsNativeContainer?.setVisibility(android.view.View.VISIBLE)
                val nativeAdConfig = NativeAdConfig(
                    this,
                    adsNativeContainer,
                    R.layout.ads_native_small_bottom_shimer,
                    R.layout.layout_native_small_bottom
                )
                nativeAdConfig.setAdIds(listOf(getString(R.string.native_nums_pad)))
                NativeManager(this, this, nativeAdConfig)
            } else {
                adsNativeContainer?.setVisibility(android.view.View.GONE)
                adsNativeContainer?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            adsNativeContainer?.setVisibility(android.view.View.GONE)
            adsNativeContainer?.removeAllViews()
        }
    }
}
