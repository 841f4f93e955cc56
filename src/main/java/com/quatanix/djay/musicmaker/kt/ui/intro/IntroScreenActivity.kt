/*
 * Runs a three-page intro in a ViewPager2, filled with slides built from drawable and string
 * resources. Clipping is off and a margin transformer plus a slide transformer are applied, so
 * neighbouring pages show beside the current one. A page-change callback keeps three dot images
 * and the next/start label in step with the page, and it rebinds the label's click each time. On
 * the last page the click stores "introShowed" in the "MY_PRE" preferences, opens the permission
 * screen and finishes. A native ad is shown at the bottom only when the "native_intro" flag is on
 * and consent is given; otherwise the container is hidden and emptied.
 */
package com.quatanix.djay.musicmaker.kt.ui.intro

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.amazic.ads.util.manager.native_ad.NativeManager
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.per.PermissionScreenActivity
import unnamed.ActivityInit
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.IntroAdapter
import unnamed.LocaleHelper
import unnamed.NativeAdConfig
import unnamed.SlidePageTransformer
import unnamed.Slide

class IntroScreenActivity: BaseActivity() {

    private lateinit var pager: ViewPager2
    /**
     * The order in this list sets the page order. onPageSelected handles positions 0, 1 and 2
     * only, so any extra slide would get no dot or label update.
     */
    private lateinit var slides: ArrayList<Slide>
    private lateinit var dotFirst: ImageView
    private lateinit var dotSecond: ImageView
    private lateinit var dotThird: ImageView
    private lateinit var nextText: TextView
    /**
     * The editor is opened once in onCreate and committed only from the last page's start click.
     */
    private lateinit var prefsEditor: SharedPreferences.Editor
    private var adContainer: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInit.init(this)
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        dotFirst = findViewById(R.id.view_1)
        dotSecond = findViewById(R.id.view_2)
        dotThird = findViewById(R.id.view_3)

        pager = findViewById(R.id.view_pager2)
        nextText = findViewById(R.id.tv_next)

        adContainer = findViewById(R.id.fr_ads)

        try {
            // This is the same gating as on other screens. Flag off, no consent or any exception
            // leaves the container hidden and emptied; only flag on plus consent shows it and
            // starts NativeManager with the small bottom layouts.
            if (RemoteFlags.isEnabled(this, "native_intro")) {
                if (ConsentManager.hasConsent(this)) {
                    adContainer?.visibility = View.VISIBLE
                    val conf = NativeAdConfig(
                        context = this,
                        adsContainer = adContainer,
                        adLayout = R.layout.ads_native_small_bottom_shimer,
                        removedViewsLayout = R.layout.layout_native_small_bottom,
                    )
                    conf.setAdIds(listOf(getString(R.string.native_intro)))
                    NativeManager(this, this, conf)
                } else {
                    adContainer?.visibility = View.GONE
                    adContainer?.removeAllViews()
                }
            } else {
                adContainer?.visibility = View.GONE
                adContainer?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            adContainer?.visibility = View.GONE
            adContainer?.removeAllViews()
        }

        prefsEditor = getSharedPreferences("MY_PRE", MODE_PRIVATE).edit()

        slides = ArrayList()
        slides.add(Slide(R.drawable.slide_1_intro, resources.getString(R.string.Become_a_real), resources.getString(R.string.Make_crowds_of)))
        slides.add(Slide(R.drawable.slide_intro_2, resources.getString(R.string.Perform_LIVE), resources.getString(R.string.more_to_discover)))
        slides.add(Slide(R.drawable.slide_intro_3, resources.getString(R.string.beat_maker_v2), resources.getString(R.string.more_to_discover_intro_3)))

        val introAdapter = IntroAdapter(this, slides)
        pager.adapter = introAdapter

        // With clipping off, neighbouring pages can draw outside the pager's padded area so parts
        // of them show beside the current page. A limit of 3 keeps all three slides attached at
        // once.
        pager.clipToPadding = false
        pager.clipChildren = false
        pager.offscreenPageLimit = 3
        // The over-scroll mode is set on the pager's first child, not on the pager: no edge glow
        // over the neighbours that show past the padding.
        pager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER

        val transformer = CompositePageTransformer()
        // CompositePageTransformer runs its transformers in the order they are added, so the
        // 40-pixel margin offset is applied first and SlidePageTransformer then works on each
        // page's position.
        transformer.addTransformer(MarginPageTransformer(40))
        transformer.addTransformer(SlidePageTransformer())

        pager.setPageTransformer(transformer)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every selection replaces the label's click listener, so a tap always acts for the
            // page now showing. For example, page 0 jumps to 1, page 1 jumps to position + 1 = 2,
            // and page 2 ends the intro.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        nextText.text = resources.getString(R.string.next)
                        dotFirst.setImageResource(R.drawable.ic_dot_true)
                        dotSecond.setImageResource(R.drawable.ic_dot_false)
                        dotThird.setImageResource(R.drawable.ic_dot_false)
                        nextText.setOnClickListener { v -> pager.currentItem = 1 }
                    }
                    1 -> {
                        nextText.text = resources.getString(R.string.next)
                        dotSecond.setImageResource(R.drawable.ic_dot_true)
                        dotFirst.setImageResource(R.drawable.ic_dot_false)
                        dotThird.setImageResource(R.drawable.ic_dot_false)
                        nextText.setOnClickListener { v -> pager.currentItem = position + 1 }
                    }
                    2 -> {
                        // Only the last page changes the label text to "start".
                        nextText.text = resources.getString(R.string.start)
                        dotThird.setImageResource(R.drawable.ic_dot_true)
                        dotSecond.setImageResource(R.drawable.ic_dot_false)
                        dotFirst.setImageResource(R.drawable.ic_dot_false)
                        nextText.setOnClickListener { v ->
                                prefsEditor.putBoolean("introShowed", true)
                                prefsEditor.commit()
                                startActivity(Intent(this@IntroScreenActivity, PermissionScreenActivity::class.java))
                                // Finishing takes the intro off the back stack, so pressing back
                                // on the permission screen does not come back here.
                                finish()
                        }
                    }
                }
            }
        })
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
