package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.custom_view.KTVuMeterView
import com.quatanix.djay.musicmaker.kt.ui.mixer.view.KTCustomSeekbar
import com.quatanix.djay.musicmaker.kt.ui.mixer.view.KTVolumeSeekbar
import de.hdodenhof.circleimageview.CircleImageView
import unnamed.BaseActivity

/**
 * This is the two-deck mixer screen. The activity itself handles clicks, touches and seek bar
 * changes for its views.
 */
open class KTDJMixerActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    var flag: Boolean = false
    var addMusicButtonA: ImageView? = null
    var addMusicButtonB: ImageView? = null
    val beatResIds: IntArray = intArrayOf(R.raw.record1_beat, R.raw.record2_beat)
    val buttons: Array<ImageView?> = arrayOfNulls(16)
    var guideImage: ImageView? = null
    val padButtons: Array<ImageView?> = arrayOfNulls(12)
    var bandASeekbars: Array<KTCustomSeekbar?>? = null
    var bandBSeekbars: Array<KTCustomSeekbar?>? = null
    val breakpointLayouts: Array<RelativeLayout?> = arrayOfNulls(16)
    var beatLabels: ArrayList<String> = ArrayList()
    val beatDivisions: Array<String> = arrayOf(
        "1/64", "1/32", "1/16", "1/8", "1/4", "1/2",
        "1", "2", "4", "8", "16", "32", "64", "128"
    )
    val breakpointTexts: Array<TextView?> = arrayOfNulls(16)
    val breakpointTimeTexts: Array<TextView?> = arrayOfNulls(16)
    val beatTexts: Array<TextView?> = arrayOfNulls(12)
    var cuesPanel: LinearLayout? = null
    val cueTimeLabels: Array<TextView?> = arrayOfNulls(16)
    var effectsPanelB: LinearLayout? = null
    val diskIds: IntArray = intArrayOf(R.id.rl_diskA, R.id.rl_diskB)
    var diskLayouts: Array<RelativeLayout?> = arrayOfNulls(2)
    var volumeSeekbar: KTVolumeSeekbar? = null
    var volumeSeekbarB: KTVolumeSeekbar? = null
    var eqPanelA: LinearLayout? = null
    var eqPanelB: LinearLayout? = null
    var bpmPanelA: LinearLayout? = null
    var bpmPanelB: LinearLayout? = null
    var deckOneIcon: ImageView? = null
    var deckTwoIcon: ImageView? = null
    var deckOneLabel: TextView? = null
    var deckTwoLabel: TextView? = null
    var keyLockButtonA: ImageView? = null
    var bpmLayout: RelativeLayout? = null
    var bpmTextA: TextView? = null
    var bpmTextB: TextView? = null
    var beatTextA: TextView? = null
    var beatTextB: TextView? = null
    var labelA2: TextView? = null
    var labelA3: TextView? = null
    var labelB1: TextView? = null
    var labelB2: TextView? = null
    var labelB3: TextView? = null
    var maxVolume: Int = 0
    var dialogEnabled: Boolean = false
    var clearSelectedB: Boolean = false
    var progressValue: Double = 0.0
    var speedSeekbarA: KTVolumeSeekbar? = null
    var speedSeekbarB: KTVolumeSeekbar? = null
    var loopButtonA: ImageView? = null
    var loopButtonB: ImageView? = null
    var muteButton: ImageView? = null
    var albumArtA: CircleImageView? = null
    var albumArtB: CircleImageView? = null
    var progressA: SeekBar? = null
    var progressB: SeekBar? = null
    var crossfadeSeekbar: SeekBar? = null
    var cueButtonA: ImageView? = null
    var cueButtonB: ImageView? = null
    var playButtonA: ImageView? = null
    var playButtonB: ImageView? = null
    var resetVolumeButtonA: ImageView? = null



    /**
     * Looks up every view and registers this activity as their listener, then replaces the shared
     * players with fresh ones. Views are bound first because the progress bars are filled from the
     * new players' durations.
     */
    fun bindViews() {
        muteButton = findViewById<View>(R.id.iv_other) as ImageView
        var backButton = findViewById<View>(R.id.iv_back) as ImageView
        progressA = findViewById<View>(R.id.sb_diskA) as SeekBar
        guideImage = findViewById<View>(R.id.iv_recording_rkappzia) as ImageView
        bpmTextA = findViewById<View>(R.id.tv_duration) as TextView
        var mixesListButton = findViewById<View>(R.id.iv_mixes_list_rkappzia) as ImageView
        progressB = findViewById<View>(R.id.sb_diskB_rkappzia) as SeekBar
        bpmLayout = findViewById<View>(R.id.rl_disk) as RelativeLayout
        speedSeekbarA = findViewById<View>(R.id.vs_speedA_rkappzia) as KTVolumeSeekbar
        musicTitleA = findViewById<View>(R.id.tv_musicA) as TextView
        diskLayoutA = findViewById<View>(R.id.rl_diskA) as RelativeLayout
        albumArtA = findViewById<View>(R.id.iv_thumbA) as CircleImageView
        cueImageA = findViewById<View>(R.id.iv_handle1_rkappzia) as ImageView
        musicTitleB = findViewById<View>(R.id.tv_musicB) as TextView
        diskLayoutB = findViewById<View>(R.id.rl_diskB) as RelativeLayout
        albumArtB = findViewById<View>(R.id.iv_thumbB) as CircleImageView
        speedSeekbarB = findViewById<View>(R.id.vs_speedB_rkappzia) as KTVolumeSeekbar
        cueImageB = findViewById<View>(R.id.iv_handle2) as ImageView
        var diskIndex = 0
        while (diskIndex < diskLayouts.size) {
            // diskIds lists deck A before deck B, so index 0 is deck A's disk.
            diskLayouts[diskIndex] = findViewById<View>(diskIds[diskIndex]) as RelativeLayout
            diskIndex++
        }
        effectsPanelB = findViewById<View>(R.id.ly_equalizer) as LinearLayout
        volumeSeekbar = findViewById<View>(R.id.vs_volumeA) as KTVolumeSeekbar
        bpmTextB = findViewById<View>(R.id.tv_musicAA) as TextView
        // Each deck has five band bars. The array must exist before the loop fills it, and
        // leftBandIds needs at least five ids.
        bandASeekbars = arrayOfNulls(5)
        for (bandIndex in 0..4) {
            bandSeekbarsA()[bandIndex] = findViewById<View>(leftBandIds[bandIndex]) as KTCustomSeekbar
            bandSeekbarsA()[bandIndex]?.setOnSeekBarChangeListener(this)
        }
        volumeSeekbarB = findViewById<View>(R.id.vs_volumeB) as KTVolumeSeekbar
        labelB1 = findViewById<View>(R.id.tv_musicBB) as TextView
        bandBSeekbars = arrayOfNulls(5)
        for (bandIndexB in 0..4) {
            bandSeekbarsB()[bandIndexB] = findViewById<View>(rightBandIds[bandIndexB]) as KTCustomSeekbar
            bandSeekbarsB()[bandIndexB]?.setOnSeekBarChangeListener(this)
        }
        eqPanelA = findViewById<View>(R.id.ly_loop_sound) as LinearLayout
        labelA2 = findViewById<View>(R.id.tv_musicAAA) as TextView
        labelB2 = findViewById<View>(R.id.tv_musicBBB) as TextView
        var prevButtonA = findViewById<View>(R.id.iv_prevA) as ImageView
        var nextButtonA = findViewById<View>(R.id.iv_nextA) as ImageView
        var prevButtonB = findViewById<View>(R.id.iv_prevB) as ImageView
        var nextButtonB = findViewById<View>(R.id.iv_nextB) as ImageView
        bpmPanelA = findViewById<View>(R.id.ly_slip_continueA) as LinearLayout
        bpmPanelB = findViewById<View>(R.id.ly_slip_continueB) as LinearLayout
        deckOneIcon = findViewById<View>(R.id.iv_slip_flipA) as ImageView
        deckTwoIcon = findViewById<View>(R.id.iv_slip_flipB) as ImageView
        deckOneLabel = findViewById<View>(R.id.tv_current_sliptimeA) as TextView
        deckTwoLabel = findViewById<View>(R.id.tv_current_sliptimeB) as TextView
        var beatIndex = 0
        while (beatIndex < beatTexts.size) {
            beatTexts[beatIndex] = findViewById<View>(slipTextIds[beatIndex]) as TextView
            beatTexts[beatIndex]?.setOnClickListener(this)
            beatIndex++
        }
        var textCurrentATime = findViewById<View>(R.id.tv_inA) as TextView
        var textCurrentBTime = findViewById<View>(R.id.tv_inB) as TextView
        beatTextA = findViewById<View>(R.id.tv_outA) as TextView
        beatTextB = findViewById<View>(R.id.tv_outB) as TextView
        cuesPanel = findViewById<View>(R.id.ly_cues_sound) as LinearLayout
        labelA3 = findViewById<View>(R.id.tv_musicAAAA) as TextView
        labelB3 = findViewById<View>(R.id.tv_musicBBBB) as TextView
        playButtonA = findViewById<View>(R.id.iv_clearA) as ImageView
        playButtonB = findViewById<View>(R.id.iv_clearB) as ImageView
        // The id arrays for breakpoint layouts, breakpoint texts, breakpoint times, cue labels and
        // buttons each need an entry for all 16 slots.
        for (layoutIndex in breakpointLayouts.indices) {
            breakpointLayouts[layoutIndex] = findViewById<View>(breakpointLayoutIds[layoutIndex]) as RelativeLayout
            breakpointLayouts[layoutIndex]?.setOnClickListener(this)
        }
        var counterIndex = 0
        while (counterIndex < breakpointTexts.size) {
            breakpointTexts[counterIndex] = findViewById<View>(breakpointTextIds[counterIndex]) as TextView
            counterIndex++
        }
        var markerIndex = 0
        while (markerIndex < breakpointTimeTexts.size) {
            breakpointTimeTexts[markerIndex] = findViewById<View>(breakpointTimeTextIds[markerIndex]) as TextView
            markerIndex++
        }
        var cueIndex = 0
        while (cueIndex < cueTimeLabels.size) {
            cueTimeLabels[cueIndex] = findViewById<View>(displayTimeTextIds[cueIndex]) as TextView
            cueIndex++
        }
        var flipIndex = 0
        while (flipIndex < buttons.size) {
            buttons[flipIndex] = findViewById<View>(loopCloseButtonIds[flipIndex]) as ImageView
            buttons[flipIndex]?.setOnClickListener(this)
            flipIndex++
        }
        eqPanelB = findViewById<View>(R.id.ly_other_sound) as LinearLayout
        var padIndex = 0
        while (padIndex < padButtons.size) {
            padButtons[padIndex] = findViewById<View>(soundViewIds[padIndex]) as ImageView
            // Pads take raw touch events rather than clicks, so both press and release reach
            // onTouch.
            padButtons[padIndex]?.setOnTouchListener(this)
            padIndex++
        }
        cueButtonB = findViewById<View>(R.id.iv_equalizer) as ImageView
        cueButtonA = findViewById<View>(R.id.iv_cues_sound) as ImageView
        loopButtonA = findViewById<View>(R.id.iv_loop_sound) as ImageView
        loopButtonB = findViewById<View>(R.id.iv_other_sound) as ImageView
        vuMeterA = findViewById<View>(R.id.vumeterA) as KTVuMeterView
        vuMeterB = findViewById<View>(R.id.vumeterB) as KTVuMeterView
        vuMeterA?.roundedEdges = 0
        vuMeterB!!.roundedEdges = 0
        addMusicButtonA = findViewById<View>(R.id.iv_add_musicA_rkappzia) as ImageView
        deck0Image = findViewById<View>(R.id.iv_play_musicA_rkappzia) as ImageView
        resetVolumeButtonA = findViewById<View>(R.id.iv_reset_volumeA_rkappzia) as ImageView
        crossfadeSeekbar = findViewById<View>(R.id.sb_both_disk_volume) as SeekBar
        keyLockButtonA = findViewById<View>(R.id.iv_reset_volumeB_rkappzia) as ImageView
        deck1Image = findViewById<View>(R.id.iv_play_musicB_rkappzia) as ImageView
        addMusicButtonB = findViewById<View>(R.id.iv_add_musicB_rkappzia) as ImageView
        // The hardware volume keys adjust the music stream while this activity is in front, which
        // is the stream every player here uses.
        volumeControlStream = AudioManager.STREAM_MUSIC
        // Players are shared statically, so release any left from an earlier instance first.
        for (playerIndex in players.indices) {
            if (players[playerIndex] != null) {
                // A failing stop or release is only logged, which leaves that slot set, and the
                // loop moves on; every slot is replaced when new players are created below.
                try {
                    (players[playerIndex] as MediaPlayer).stop()
                    if (players[playerIndex] != null) {
                        (players[playerIndex] as MediaPlayer).release()
                    }
                    players[playerIndex] = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Sample players are released without being stopped. A failure is logged and the next slot
        // is tried.
        for (releaseIndex in samplePlayers.indices) {
            if (samplePlayers[releaseIndex] != null) {
                try {
                    (samplePlayers[releaseIndex] as MediaPlayer).release()
                    samplePlayers[releaseIndex] = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // beatLabels holds the 14 divisions in order, from 1/64 up to 128, and each entry doubles
        // the one before.
        beatLabels.addAll(beatDivisions.copyOf().toList())
        // The music stream's highest volume index becomes the max of both volume bars, so each bar
        // runs over the same 0..max range as the stream.
        maxVolume = (getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        for (sampleIndex in samplePlayers.indices) {
            // soundResIds needs an entry for each of the 12 sample slots.
            samplePlayers[sampleIndex] = MediaPlayer.create(this, soundResIds[sampleIndex])
            samplePlayers[sampleIndex]?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        // No sample is waiting to start once the sample players have been recreated.
        pendingStartSample.fill(false, 0, pendingStartSample.size)
        for (beatPlayerIndex in players.indices) {
            // MediaPlayer.create prepares the player and returns null if the resource cannot be
            // loaded; the safe calls that follow then do nothing for that slot.
            players[beatPlayerIndex] = MediaPlayer.create(this, beatResIds[beatPlayerIndex])
            players[beatPlayerIndex]?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            players[beatPlayerIndex]?.isLooping = true
            // Player 0 feeds deck A's progress bar, and player 1 feeds deck B's.
            if (beatPlayerIndex == 0) {
                if (progressA != null) {
                    // SeekBar clamps progress to its max, so the thumb starts at the far end
                    // whenever the bar's max is at or below this duration in milliseconds.
                    progressA!!.progress = (players[0] as MediaPlayer).duration
                }
            } else if (progressB != null) {
                progressB!!.progress = (players[1] as MediaPlayer).duration
            }
        }
        // Both decks start stopped. The flags are shared statically, so without this they would
        // carry over from an earlier instance.
        deckPlaying.fill(false)
        rotateAnimationA = AnimationUtils.loadAnimation(this, R.anim.rotate_disk_anim)
        rotateAnimationB = AnimationUtils.loadAnimation(this, R.anim.rotate_disk_anim)
        if (musicTitleA != null) {
            // A marquee-ellipsized TextView scrolls only while it is selected or focused, so
            // selecting these titles lets long names scroll without focus.
            musicTitleA!!.isSelected = true
        }
        if (bpmTextB != null) {
            bpmTextB!!.isSelected = true
        }
        if (labelA2 != null) {
            labelA2!!.isSelected = true
        }
        if (labelA3 != null) {
            labelA3!!.isSelected = true
        }
        if (musicTitleB != null) {
            musicTitleB!!.isSelected = true
        }
        if (labelB1 != null) {
            labelB1!!.isSelected = true
        }
        if (labelB2 != null) {
            labelB2!!.isSelected = true
        }
        if (labelB3 != null) {
            labelB3!!.isSelected = true
        }
        if (volumeSeekbar != null) {
            volumeSeekbar!!.max = maxVolume
        }
        if (volumeSeekbarB != null) {
            volumeSeekbarB!!.max = maxVolume
        }
        if (volumeSeekbar != null) {
            // Both channel volumes start at 85% of the stream maximum, truncated, so a maximum of
            // 15 gives 12.
            volumeSeekbar!!.progress = (maxVolume.toFloat() * 0.85f).toInt()
        }
        if (volumeSeekbarB != null) {
            volumeSeekbarB!!.progress = (maxVolume.toFloat() * 0.85f).toInt()
        }
        if (crossfadeSeekbar != null) {
            crossfadeSeekbar!!.max = 100
        }
        if (crossfadeSeekbar != null) {
            // The crossfader spans 0..100 and starts at 50, the middle of its range.
            crossfadeSeekbar!!.progress = 50
        }
        if (guideImage != null) {
            guideImage!!.setOnTouchListener(this)
        }
        if (cueButtonB != null) {
            cueButtonB!!.setOnTouchListener(this)
        }
        if (cueButtonA != null) {
            cueButtonA!!.setOnTouchListener(this)
        }
        if (loopButtonA != null) {
            loopButtonA!!.setOnTouchListener(this)
        }
        if (loopButtonB != null) {
            loopButtonB!!.setOnTouchListener(this)
        }
        if (diskLayoutA != null) {
            diskLayoutA!!.setOnTouchListener(this)
        }
        if (diskLayoutB != null) {
            diskLayoutB!!.setOnTouchListener(this)
        }
        if (addMusicButtonA != null) {
            addMusicButtonA!!.setOnTouchListener(this)
        }
        if (addMusicButtonB != null) {
            addMusicButtonB!!.setOnTouchListener(this)
        }
        if (deck0Image != null) {
            deck0Image!!.setOnTouchListener(this)
        }
        if (deck1Image != null) {
            deck1Image!!.setOnTouchListener(this)
        }
        if (resetVolumeButtonA != null) {
            resetVolumeButtonA!!.setOnTouchListener(this)
        }
        if (keyLockButtonA != null) {
            keyLockButtonA!!.setOnTouchListener(this)
        }
        if (progressA != null) {
            progressA!!.setOnSeekBarChangeListener(this)
        }
        if (progressB != null) {
            progressB!!.setOnSeekBarChangeListener(this)
        }
        if (speedSeekbarA != null) {
            speedSeekbarA!!.setOnSeekBarChangeListener(this)
        }
        if (speedSeekbarB != null) {
            speedSeekbarB!!.setOnSeekBarChangeListener(this)
        }
        if (volumeSeekbar != null) {
            volumeSeekbar!!.setOnSeekBarChangeListener(this)
        }
        if (volumeSeekbarB != null) {
            volumeSeekbarB!!.setOnSeekBarChangeListener(this)
        }
        if (crossfadeSeekbar != null) {
            crossfadeSeekbar!!.setOnSeekBarChangeListener(this)
        }
    }


    companion object {
        var cueImageA: ImageView? = null
        var cueImageB: ImageView? = null
        var deck0Image: ImageView? = null
        var deck1Image: ImageView? = null
        var rotateAnimationA: Animation? = null
        var rotateAnimationB: Animation? = null
        /**
         * These fields are static, so all instances of the activity share one set. bindViews
         * rebinds the views and recreates the players each time it runs.
         */
        var deckPlaying: BooleanArray = BooleanArray(2)
        var musicTitleA: TextView? = null
        var musicTitleB: TextView? = null
        var diskLayoutA: RelativeLayout? = null
        var diskLayoutB: RelativeLayout? = null
        var vuMeterA: KTVuMeterView? = null
        var vuMeterB: KTVuMeterView? = null
        var players: Array<MediaPlayer?> = arrayOfNulls(2)
        /**
         * There is one sample player and one pending-start flag per pad, 12 of each, indexed like
         * padButtons.
         */
        var samplePlayers: Array<MediaPlayer?> = arrayOfNulls(12)
        var pendingStartSample: BooleanArray = BooleanArray(12)
    }
}
