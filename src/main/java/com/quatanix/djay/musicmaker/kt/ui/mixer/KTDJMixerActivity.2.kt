package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.view.KTVolumeSeekbar
import unnamed.AudioService
import unnamed.BaseActivity
import unnamed.CueTutorialListener
import unnamed.DurationFormatter
import unnamed.TextColorUtil
import unnamed.TutorialSequence
import unnamed.TutorialTarget
import unnamed.ViewTutorialTarget

// This file is an excerpt: part 2 of 9 of KTDJMixerActivity. It covers the
// pitch and speed helpers for the players, the playback timer, the record and
// cue tutorials, and the breakpoint and cue button handling.
// Members used here but declared in other parts:
//   val loopCloseButtonIds: IntArray
//   val breakpointLayoutIds: IntArray
open class KTDJMixerActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener, View.OnTouchListener, View.OnClickListener {

    var eqFrequencies = intArrayOf(15, 30, 60, 125, 250, 500, 1000, 1500, 2000, 3000, 6000, 12000, 24000, 48000)

    val beatResIds = intArrayOf(R.raw.record1_beat, R.raw.record2_beat)
    var bpmTextA: TextView? = null
    val buttons = arrayOfNulls<ImageView>(16)

    var hiddenCues0 = 0
    var hiddenCues1 = 0
    var timer: CountDownTimer? = null
    var activeSampleIndex = 0
    var lastTimerValue = -1

    /**
     * These slot arrays share one index, so slot i's layout, label, stored time, time label and
     * close button in buttons stay together.
     */
    val breakpointLayouts = arrayOfNulls<RelativeLayout>(16)
    val breakpointTexts = arrayOfNulls<TextView>(16)
    val breakpointTimeTexts = arrayOfNulls<TextView>(16)
    val cueTimeLabels = arrayOfNulls<TextView>(16)
    var volumeSeekbar: KTVolumeSeekbar? = null
    var diskLayouts = arrayOfNulls<RelativeLayout>(2)
    var speedA = 1f
    var speedB = 1f
    var tempo = 0.0

    var activeDeck = -1
    var currentSoundIndex = 0
    var equalizerA: Equalizer? = null
    var equalizerB: Equalizer? = null
    var clearSelectedA = false
    var mixerHelper: TutorialSequence? = null
    var clearSelectedB = false
    var flag = false
    var muteButton: ImageView? = null
    var playButtonA: ImageView? = null
    var playButtonB: ImageView? = null
    var addMusicButtonA: ImageView? = null
    var addMusicButtonB: ImageView? = null
    var containerLayout: LinearLayout? = null

    fun startAudioService() {
        // flag marks that this activity already started the service. Later calls send an update
        // extra instead of a start extra.
        if (!flag) {
            val startIntent = Intent(this@KTDJMixerActivity, AudioService::class.java)
            startIntent.putExtra("start_service", "start")
            startService(startIntent)
            flag = true
        } else {
            val updateIntent = Intent(this@KTDJMixerActivity, AudioService::class.java)
            updateIntent.putExtra("update_service", "update")
            startService(updateIntent)
        }
    }

    fun startTimer() {
        // Long.MAX_VALUE makes the countdown effectively endless, so it works as a one-second
        // ticker and onFinish never matters.
        timer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // lastTimerValue starts at -1, so the first tick shows 00:00. Seconds roll into
                // activeSampleIndex at 60, so the 61st tick reads "01:00".
                lastTimerValue++
                val textView = bpmTextA ?: return
                if (lastTimerValue == 60) {
                    activeSampleIndex++
                    lastTimerValue = 0
                }
                // The minutes wrap back to zero at 60, so the label never goes past 59:59.
                if (activeSampleIndex == 60) {
                    activeSampleIndex = 0
                }
                textView.text = String.format("%02d:%02d", activeSampleIndex, lastTimerValue)
            }

            override fun onFinish() {}
        }.start()
    }

    fun showRecordTutorial(view: View?) {
        // Nothing is shown when mixerHelper is null.
        mixerHelper?.run {
            targets.apply {
                add(ViewTutorialTarget(view, getString(R.string.Step16), getString(R.string.Tap_here_to_record_music)).apply {
                    outerCircleColor = R.color.color_bg_tutorial
                    prepare()
                    targetCircleColor = R.color.white
                    titleTextSize = 25
                    descriptionTextSize = 17
                    titleTextColor = R.color.white
                    descriptionTextColor = R.color.white
                    applyTypeface(Typeface.SANS_SERIF)
                    dimColor = R.color.black
                    cancelable = true
                    tintTarget = false
                    transparentTarget = false
                    drawShadow = true
                    targetRadius = 35
                })
            }
            listener = object : TutorialSequence.Listener {
                override fun onSequenceFinished() {
                    // When the record step ends, a new sequence replaces mixerHelper and points
                    // the cue step at muteButton. CueTutorialListener then handles what follows.
                    this@KTDJMixerActivity.mixerHelper = TutorialSequence(this@KTDJMixerActivity)
                    val view = muteButton
                    mixerHelper?.run {
                        targets.apply {
                            add(ViewTutorialTarget(view, getString(R.string.Step26), getString(R.string.Tap_here_to_set_cues_points)).apply {
                                outerCircleColor = R.color.color_bg_tutorial
                                prepare()
                                targetCircleColor = R.color.white
                                titleTextSize = 25
                                descriptionTextSize = 17
                                titleTextColor = R.color.white
                                descriptionTextColor = R.color.white
                                applyTypeface(Typeface.SANS_SERIF)
                                dimColor = R.color.black
                                cancelable = true
                                tintTarget = false
                                transparentTarget = false
                                drawShadow = true
                                targetRadius = 35
                            })
                        }
                        listener = CueTutorialListener(this@KTDJMixerActivity)
                        start()
                    }
                }

                override fun onTargetClick(lastTarget: TutorialTarget) {}
                override fun onTargetCancel(lastTarget: TutorialTarget) {}
            }
            start()
        }
    }

    // Sets, jumps to and clears the cue points shown in the breakpoint views.
    fun breakPointClick(view: View) {
        // Slots 0 to 7 belong to deck A (players[0]) and slots 8 to 15 to deck B (players[1]).
        for (i in 0 until 8) {
            if (view.id == breakpointLayoutIds[i]) {
                val playerA = players[0]
                // Cues are set or used only while deck A is playing and its clear mode is off.
                if (playerA != null && playerA.isPlaying && !clearSelectedA) {
                    // An empty time text means the slot has no cue yet. The first tap stores the
                    // current position in milliseconds, and later taps seek back to it.
                    if (breakpointTimeTexts[i]?.text.toString() == "") {
                        breakpointLayouts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                        breakpointTexts[i]?.let { TextColorUtil.applyTextColor(this, R.color.theme1_color, it) }
                        breakpointTimeTexts[i]?.text = players[0]?.currentPosition.toString()
                        cueTimeLabels[i]?.text = DurationFormatter.formatDuration(players[0]!!.currentPosition)
                    } else {
                        // The text was written from currentPosition, an Int, so parsing it back
                        // gives the stored milliseconds.
                        players[0]!!.seekTo(breakpointTimeTexts[i]?.text.toString().toInt())
                    }
                }
            }
        }
        for (i in 8 until 16) {
            if (view.id == breakpointLayoutIds[i]) {
                val playerB = players[1]
                if (playerB != null && playerB.isPlaying && !clearSelectedB) {
                    if (breakpointTimeTexts[i]?.text.toString() == "") {
                        breakpointLayouts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                        breakpointTexts[i]?.let { TextColorUtil.applyTextColor(this, R.color.theme2_color, it) }
                        breakpointTimeTexts[i]?.text = players[1]?.currentPosition.toString()
                        cueTimeLabels[i]?.text = DurationFormatter.formatDuration(players[1]!!.currentPosition)
                    } else {
                        players[1]!!.seekTo(breakpointTimeTexts[i]?.text.toString().toInt())
                    }
                }
            }
        }
        for (i in 0 until 8) {
            if (view.id == loopCloseButtonIds[i]) {
                buttons[i]?.visibility = View.GONE
                breakpointTexts[i]?.visibility = View.VISIBLE
                cueTimeLabels[i]?.visibility = View.VISIBLE
                breakpointTimeTexts[i]?.text = ""
                cueTimeLabels[i]?.text = ""
                breakpointTexts[i]?.let { TextColorUtil.applyTextColor(this, R.color.txt_color, it) }
                breakpointLayouts[i]?.setBackgroundResource(R.drawable.ic_rect)
                hiddenCues0 = 0
                // The count is rebuilt from scratch on every close, so it always reflects the
                // current visibility of the deck's 8 close buttons.
                for (j in 0 until 8) {
                    if (buttons[j]?.visibility == View.GONE) hiddenCues0++
                }
                // Once all 8 of this deck's close buttons are gone, clear mode turns off and the
                // play button icon is reset.
                if (hiddenCues0 == 8) {
                    hiddenCues0 = 0
                    clearSelectedA = false
                    playButtonA?.setImageResource(R.drawable.ic_clear)
                }
            }
        }
        for (i in 8 until 16) {
            if (view.id == loopCloseButtonIds[i]) {
                buttons[i]?.visibility = View.GONE
                breakpointTexts[i]?.visibility = View.VISIBLE
                cueTimeLabels[i]?.visibility = View.VISIBLE
                breakpointTimeTexts[i]?.text = ""
                cueTimeLabels[i]?.text = ""
                breakpointTexts[i]?.let { TextColorUtil.applyTextColor(this, R.color.txt_color, it) }
                breakpointLayouts[i]?.setBackgroundResource(R.drawable.ic_rect)
                hiddenCues1 = 0
                for (j in 8 until 16) {
                    if (buttons[j]?.visibility == View.GONE) hiddenCues1++
                }
                // Same rule for deck B, counted only over slots 8 to 15.
                if (hiddenCues1 == 8) {
                    hiddenCues1 = 0
                    clearSelectedB = false
                    playButtonB?.setImageResource(R.drawable.ic_clear)
                }
            }
        }
    }

    companion object {
        var deck0Image: ImageView? = null
        var deck1Image: ImageView? = null
        var players = arrayOfNulls<MediaPlayer>(2)
        var samplePlayers = arrayOfNulls<MediaPlayer>(12)

        // Adjusts tempo/pitch for the second deck.
        fun applyRightPitch(speed: Float) {
            // Any exception, such as a player in a state that rejects playback params, is dropped
            // silently. The deck image is then left unchanged.
            try {
                val params = players[1]?.playbackParams
                params?.setSpeed(speed)
                // Pitch gets the same factor as speed, so pitch follows tempo. At speed 1.5 the
                // track also sounds 1.5 times higher.
                params?.setPitch(speed)
                // When no deck B player exists, params is null and nothing is applied, but the
                // image still changes.
                if (params != null) {
                    players[1]?.playbackParams = params
                }
                deck1Image?.setImageResource(R.drawable.mic_pause)
            } catch (e: Exception) {
            }
        }

        // Stops and releases all deck and sample players.
        fun releaseAllPlayers() {
            for (i in players.indices) {
                // Each slot is nulled after release, so a second call skips players that were
                // already freed.
                if (players[i] != null) {
                    try {
                        // The calls run in order stop, reset, release. A throw at any step skips
                        // the rest and leaves the slot non-null.
                        players[i]?.stop()
                        players[i]?.reset()
                        players[i]?.release()
                        players[i] = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            for (i in samplePlayers.indices) {
                if (samplePlayers[i] != null) {
                    try {
                        samplePlayers[i]?.stop()
                        samplePlayers[i]?.release()
                        samplePlayers[i] = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Adjusts tempo/pitch for the first deck.
        fun applyLeftPitch(speed: Float) {
            try {
                val params = players[0]?.playbackParams
                params?.setSpeed(speed)
                params?.setPitch(speed)
                if (params != null) {
                    players[0]?.playbackParams = params
                }
                deck0Image?.setImageResource(R.drawable.mic_pause)
            } catch (e: Exception) {
            }
        }
    }
}
