/*
 * Hosts the beat-making screen: Loop, Mix and Pad tabs over a ViewPager, a record button with a
 * timer, an optional collapsible banner and a one-time guide. onCreate builds one LoopPageFragment
 * and one BeatMixerFragment; the mixer's VolumeListener forwards each of its five volume callbacks
 * to one player of the loop fragment, so the two fragments reach each other only through this
 * activity. RecordToggleListener asks the loop fragment to start or stop recording, keeps
 * isRecording in step with the fragment's own flag, and on stop opens KTMyMusicActivity. The
 * static instance points at the most recently created activity; onBackPressed releases the loop
 * fragment's resources and stops the timer before finishing.
 */
package com.quatanix.djay.musicmaker.kt.ui.loop

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quatanix.djay.musicmaker.kt.R
import java.util.Collections
import unnamed.ActivityInit
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ButtonClickListener2
import unnamed.ClickListener
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.GlobalFlags
import unnamed.GuideCallback
import unnamed.GuideManager
import unnamed.GuideStep
import unnamed.GuideStepView
import unnamed.LocaleHelper
import unnamed.LoopPageFragment
import unnamed.LoopPadFragment
import unnamed.MenuClickListener
import unnamed.SwitchClickListener
import unnamed.TimerRunnable

class KTBeatMakerActivity : BaseActivity() {
    /**
     * Null until the first recording starts; a new Handler is made on each start, and it is always
     * set together with timerRunnable, which removeCallbacks dereferences with !!.
     */
    var timerHandler: Handler? = null
    private var img_start_record: ImageView? = null
    private var img_stop_record: ImageView? = null
    @JvmField var img_Loop: ImageView? = null
    @JvmField var img_Mix: ImageView? = null
    @JvmField var img_Pad: ImageView? = null
    private var l_tabLoop: LinearLayout? = null
    private var l_tabMix: LinearLayout? = null
    private var l_tabPad: LinearLayout? = null
    private var loopPadActivity: LoopPageFragment? = null
    var timerRunnable: Runnable? = null
    var txt_recordTimer: TextView? = null
    @JvmField var txt_tabLoop: TextView? = null
    @JvmField var txt_tabMix: TextView? = null
    @JvmField var txt_tabPad: TextView? = null
    @JvmField var viewPager: ViewPager? = null
    var tabIndex = 0
    private var beatMixerFragment: BeatMixerFragment? = null
    var Start_Record_Layout: LinearLayout? = null
    /**
     * The activity's copy of the recording state; it is set back to false when the loop fragment
     * fails to start recording.
     */
    var isRecording: Boolean = false
    // Guide
    private var guideManager: GuideManager? = null
    var preferences: SharedPreferences? = null
    var preferencesEditor: SharedPreferences.Editor? = null
    /**
     * Set in onCreate and compared in onBackPressed to measure how long the screen was used.
     */
    private var startTime: Long = 0L
    /**
     * Set on any tap of the record button, even one whose start fails; onBackPressed counts it
     * toward GlobalFlags.rateShown.
     */
    @JvmField var recordRequested = false


    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        // Locale and ActivityInit setup both run before super.onCreate and before the layout is
        // inflated.
        ActivityInit.setup(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_activity_beat_maker)
        startTime = System.currentTimeMillis()
        // Each new Beat Maker overwrites the static reference, so it always names the most
        // recently created one.
        instance = this

        Start_Record_Layout = findViewById(R.id.ll_start_record)
        viewPager = findViewById(R.id.viewPager)

        l_tabLoop = findViewById(R.id.l_tabLoop)
        l_tabMix = findViewById(R.id.l_tabMix)
        l_tabPad = findViewById(R.id.l_tabPad)
        img_Loop = findViewById(R.id.img_tab1)
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            onBackPressed()
        }

        txt_tabLoop = findViewById(R.id.txta1)
        txt_tabMix = findViewById(R.id.txta2)
        txt_tabPad = findViewById(R.id.txta3)

        img_Mix = findViewById(R.id.img_tab2)
        img_Pad = findViewById(R.id.img_tab3)

        img_start_record = findViewById(R.id.img_start_record)
        img_stop_record = findViewById(R.id.img_stop_record)

        txt_recordTimer = findViewById(R.id.txt_recordTimer)
        val rlbanner = findViewById<RelativeLayout>(R.id.include)

        // The banner loads only when the "banner_beat_maker" remote flag is on and consent is
        // given; otherwise its container is hidden.
        if (RemoteFlags.isEnabled(this, "banner_beat_maker") && ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadCollapsibleBanner(this, getString(R.string.banner_beat_maker))
            rlbanner.visibility = View.VISIBLE
        } else {
            rlbanner.visibility = View.GONE
        }
        // Both fragments are made once here; the pager adapter returns these same objects for
        // pages 0 and 1, so the volume listener and the pager act on the same loop fragment.
        loopPadActivity = LoopPageFragment()
        beatMixerFragment = BeatMixerFragment()
        // Each mixer channel maps to one loop player and sets its left and right volume alike.
        // Example: setVolume3(0.5f) sets padPlayer to 0.5 on both sides; a player that is still
        // null is skipped by ?.
        beatMixerFragment!!.listener = object : BeatMixerFragment.VolumeListener {
            override fun setVolume1(volume: Float) {
                loopPadActivity!!.beatPlayer?.setVolume(volume, volume)
            }

            override fun setVolume2(volume: Float) {
                loopPadActivity!!.bassPlayer?.setVolume(volume, volume)
            }

            override fun setVolume3(volume: Float) {
                loopPadActivity!!.padPlayer?.setVolume(volume, volume)
            }

            override fun setVolume4(volume: Float) {
                loopPadActivity!!.leadPlayer?.setVolume(volume, volume)
            }

            override fun setVolume5(volume: Float) {
                loopPadActivity!!.arpPlayer?.setVolume(volume, volume)
            }

        }
        // Clears all three tabs to the unselected style, then marks Loop as the starting tab.
        resetTabIcons()
        // With three pages and a limit of three, ViewPager keeps every page alive, so the loop
        // fragment's players are not torn down when the user switches tabs.
        viewPager!!.setOffscreenPageLimit(3)
        this.img_Loop!!.setImageResource(R.drawable.ic_loop_select)
        this.txt_tabLoop!!.setTextColor(Color.WHITE)
        viewPager!!.adapter = BeatMakerPagerAdapter(getSupportFragmentManager())

        l_tabLoop!!.setOnClickListener(SwitchClickListener(this, 5))
        l_tabMix!!.setOnClickListener(ClickListener(this, 6))
        l_tabPad!!.setOnClickListener(ButtonClickListener2(this, 4))
        if (this.Start_Record_Layout != null) {
            Start_Record_Layout!!.setOnClickListener(RecordToggleListener())
        }
        img_stop_record!!.setOnClickListener(
            MenuClickListener(
                this,
                7
            )
        )

        // Initialize the GuideManager
        guideManager = GuideManager(this)

        // Initialize preferences
        preferences = getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        preferencesEditor = if (preferences != null) preferences!!.edit() else null

        // The guide runs only while "isGuideBeatMaker" is false; the flag is written as soon as
        // the guide starts, not when it ends, so leaving mid-guide still counts as seen.
        if (!preferences!!.getBoolean("isGuideBeatMaker", false)) {
            val button = Start_Record_Layout
            // A single step that highlights the record layout; everything after it only sets its
            // look and tap behaviour.
            val guideStep6 =
                GuideStepView(button, getString(R.string.Step14), getString(R.string.Tap_here_to_record_music))
                    .backgroundColor(R.color.color_bg_tutorial)
            guideStep6.applyStyle()
            guideStep6.textColor(R.color.white)
            guideStep6.textSize(25)
            guideStep6.gravity(Gravity.CENTER)
            guideStep6.titleColor(R.color.white)
            guideStep6.descriptionColor(R.color.white)
            guideStep6.setFont(Typeface.SANS_SERIF)
            guideStep6.highlightColor(R.color.black)
            guideStep6.dismissOnTap(true)
            guideStep6.showArrow(false)
            guideStep6.showHint(false)
            guideStep6.clickable(true)
            guideStep6.radius(35)

            // The step is appended to the manager's own list before start is called.
            Collections.addAll<GuideStep>(
                guideManager!!.steps,
                guideStep6
            )

            guideManager!!.setOnFinish(GuideCallback(this))
            guideManager!!.start()

            if (preferencesEditor != null) {
                preferencesEditor!!.putBoolean("isGuideBeatMaker", true)
            }

            if (preferencesEditor != null) {
                preferencesEditor!!.apply()
            }
        }
    }

    /**
     * Sets all three tabs to the unselected icon and grey text; callers then highlight the one tab
     * they want.
     */
    fun resetTabIcons() {
        img_Loop!!.setImageResource(R.drawable.ic_loop_not_select)
        txt_tabLoop!!.setTextColor(getResources().getColor(R.color.color_879093))

        img_Mix!!.setImageResource(R.drawable.ic_mix_not_select)
        txt_tabMix!!.setTextColor(getResources().getColor(R.color.color_879093))

        img_Pad!!.setImageResource(R.drawable.ic_pad_not_select)
        txt_tabPad!!.setTextColor(getResources().getColor(R.color.color_879093))
    }

    /**
     * FragmentPagerAdapter calls getItem only for a page it has not created yet, so page 2 builds
     * a fresh LoopPadFragment only when that page is first needed.
     */
    inner class BeatMakerPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getItem(i: Int): Fragment {
            // Index 0 gives the loop fragment, 1 the mixer, and any other index (here only 2) a
            // new LoopPadFragment. getPageTitle gives "First Tab" for 0 and "Second Tab" for 1 and
            // 2.
            return if (i == 0) loopPadActivity!!
            else if (i != 1) LoopPadFragment()
            else beatMixerFragment!!
        }

        override fun getCount(): Int {
            return 3
        }

        override fun getPageTitle(i: Int): CharSequence? {
            return if (i != 0) "Second Tab" else "First Tab"
        }
    }

    override fun onBackPressed() {
        loopPadActivity!!.releaseResources()
        // The handler exists only once a recording has been started, so this stops a running timer
        // without touching anything before the first recording.
        if (timerHandler != null) timerHandler!!.removeCallbacks(timerRunnable!!)

        // The flag is raised once either condition holds. Example: 15 s on screen with a record
        // tap sets it; 15 s without one leaves it; 25 s sets it either way.
        if (!GlobalFlags.rateShown) {
            val elapsed = System.currentTimeMillis() - startTime
            val minUseTime = 20 * 1000L
            if (recordRequested || elapsed >= minUseTime) {
                GlobalFlags.rateShown = true
            }
        }

        // The activity closes whether or not the flag changed.
        finish()
    }

    inner class RecordToggleListener : View.OnClickListener {
        override fun onClick(view: View) {
            recordRequested = true
            if (!isRecording) {
                // isRecording is set before the toggle and then checked against the fragment's own
                // flag, so the UI changes only after the fragment confirms it is recording.
                isRecording = true
                loopPadActivity!!.toggleRecording()
                // A start that failed (no microphone or storage) leaves the screen as it was.
                if (!loopPadActivity!!.isRecording) { isRecording = false; return }
                img_start_record!!.setImageResource(R.drawable.ic_mic_beat_maker)
                img_start_record!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        applicationContext,
                        R.anim.blink
                    )
                )
                // The old runnable is removed before the handler is replaced; otherwise a timer
                // from an earlier recording could keep firing.
                if (timerHandler != null) timerHandler!!.removeCallbacks(timerRunnable!!)
                timerHandler = Handler()
                txt_recordTimer!!.setText("00:00")
                timerRunnable = TimerRunnable(this@KTBeatMakerActivity, 6)
                // The first tick comes one second after the start, while the label already reads
                // "00:00".
                timerHandler!!.postDelayed(timerRunnable!!, 1000)
            } else {
                // Stopping resets the label, stops the timer and the blink, then opens
                // KTMyMusicActivity with request code 126.
                isRecording = false
                loopPadActivity!!.toggleRecording()
                txt_recordTimer!!.setText("00:00")
                if (timerHandler != null) timerHandler!!.removeCallbacks(timerRunnable!!)
                img_start_record!!.clearAnimation()
                startActivityForResult(Intent(this@KTBeatMakerActivity, KTMyMusicActivity::class.java), 126)
            }
        }
    }

    /** The static instance is cleared, unless a newer Beat Maker has already taken it. */
    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
    }

    companion object {
        @JvmField var instance: KTBeatMakerActivity? = null
    }


}
