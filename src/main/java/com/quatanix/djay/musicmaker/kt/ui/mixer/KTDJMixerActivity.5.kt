package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.content.SharedPreferences
import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.view.KTVolumeSeekbar
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.FeatureFlags2
import unnamed.LocaleHelper
import unnamed.MixerHelper

class KTDJMixerActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener,
    SeekBar.OnSeekBarChangeListener {
    var iconImage: ImageView? = null
    var guideImage: ImageView? = null
    var volumeSeekbar: KTVolumeSeekbar? = null
    var flag: Boolean = false
    var isRecording: Boolean = false
    /**
     * Zero bands means the equalizer loops do nothing.
     */
    var bandCountA: Short = 0
    var bandCountB: Short = 0
    var equalizerA: Equalizer? = null
    var equalizerB: Equalizer? = null
    var mixerHelper: MixerHelper? = null
    var preferences: SharedPreferences? = null
    var preferencesEditor: SharedPreferences.Editor? = null
    var speedA = 1.0f
    var speedB = 1.0f
    var exitTimerStart: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        try {
            // Fullscreen and keep the screen on
            this.window.setFlags(1024, 1024)
            this.window.addFlags(128)
            setContentView(R.layout.kt_activity_dj_mixer)
            exitTimerStart = System.currentTimeMillis()

            bindViews()

            mixerHelper = MixerHelper(this)

            preferences = getSharedPreferences("MY_PRE", 0)
            preferencesEditor = preferences?.edit()
            // The guide shows only until the flag is first saved.
            if (!preferences!!.getBoolean("isGuideDJMixer", false)) {
                showRecordTutorial(guideImage)
                preferencesEditor?.putBoolean("isGuideDJMixer", true)
                preferencesEditor?.apply()
            }

            val rl_banner = findViewById<RelativeLayout>(R.id.include)
            if (FeatureFlags2.isEnabled(this, "banner_mixer") && ConsentManager.hasConsent(this)) {
                AdManager.getInstance().loadBanner(this, getString(R.string.banner_mixer))
                rl_banner.visibility = View.VISIBLE
            } else {
                rl_banner.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Set on every seekbar change, including changes made from code.
        this.isRecording = true
        try {
            when (seekBar.id) {
                R.id.sb_both_disk_volume -> applyCrossfade(progress)
                R.id.sb_diskA -> {
                    // Only user drags seek, so setting progress from code never moves the player.
                    if (fromUser) {
                        players[0]?.seekTo(progress)
                    }
                }

                R.id.sb_diskB_rkappzia -> {
                    if (fromUser) {
                        players[1]?.seekTo(progress)
                    }
                }
                R.id.vs_volumeA -> adjustChannelVolume(progress, 0)

                R.id.vs_speedA_rkappzia -> {
                    // Maps progress to playback speed as (progress + 50) / 100, so 0 gives 0.5x,
                    // 50 gives 1.0x and 150 gives 2.0x.
                    speedA = (progress + 50).toFloat() * 0.01f
                    applyLeftPitch(speedA)
                }
                R.id.vs_speedB_rkappzia -> {
                    speedB = (progress + 50).toFloat() * 0.01f
                    applyRightPitch(speedB)
                }
                R.id.vs_volumeB -> adjustChannelVolume(progress, 1)
            }

            // Equalizer seekbars are offset by 1500 from the band level
            for (i in 0 until this.bandCountA) {
                if (seekBar.id == leftBandIds[i]) {
                    // Band levels are in millibels: progress 1500 is flat (0 mB) and progress 0
                    // cuts by 1500 mB.
                    equalizerA?.setBandLevel(i.toShort(), (progress - 1500).toShort())
                }
            }
            for (i in 0 until this.bandCountB) {
                if (seekBar.id == rightBandIds[i]) {
                    equalizerB?.setBandLevel(i.toShort(), (progress - 1500).toShort())
                    // Only a right-band match ends the method; after a left-band match the right
                    // ids are still checked.
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        for (i in 0 until 2) {
            // Restarts only the decks flagged as playing, then clears each flag so a later resume
            // won't restart it again.
            if (deckPlaying[i]) {
                players[i]?.start()
                deckPlaying[i] = false
            }
        }
        // The bound 12 must match the size of samplePlayers and pendingStartSample.
        for (i in 0 until 12) {
            if (pendingStartSample[i]) {
                samplePlayers[i]?.start()
                pendingStartSample[i] = false
            }
        }
    }
    /**
     * Shared by every instance of this activity: index 0 is deck A, index 1 is deck B.
     */
    companion object {
        @JvmField
        var players: Array<MediaPlayer?> = arrayOfNulls<MediaPlayer>(2)
        @JvmField
        var deckPlaying: BooleanArray = BooleanArray(2)
        @JvmField
        var samplePlayers: Array<MediaPlayer?> = arrayOfNulls<MediaPlayer>(12)
        @JvmField
        var pendingStartSample: BooleanArray = BooleanArray(12)
    }
}
