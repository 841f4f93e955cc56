package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.content.SharedPreferences
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.audiofx.Equalizer
import android.view.View
import android.view.animation.Animation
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
import java.util.ArrayList
import unnamed.BaseActivity
import unnamed.DispatchRunnable
import unnamed.MixerHelper
import unnamed.SwitchTask

class KTDJMixerActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    var playButtonA: ImageView? = null
    var crossfadeSeekbar: SeekBar? = null
    var playButtonB: ImageView? = null
    var progressA: SeekBar? = null
    var progressB: SeekBar? = null
    var cueButtonA: ImageView? = null
    var cueButtonB: ImageView? = null
    var loopButtonA: ImageView? = null
    var currentTrackName: String? = null
    var loopButtonB: ImageView? = null
    var hiddenCues0: Int = 0
    var hiddenCues1: Int = 0
    var guideImage: ImageView? = null
    var resetVolumeButtonA: ImageView? = null
    var muteButton: ImageView? = null
    var keyLockButtonA: ImageView? = null

    var mixerHelper: MixerHelper? = null

    var bandASeekbars: Array<KTCustomSeekbar>? = null
    var bandBSeekbars: Array<KTCustomSeekbar>? = null

    /**
     * Both handlers are built during construction and get this activity before onCreate has run,
     * while every view field is still null.
     */
    var touchHandler: DispatchRunnable = DispatchRunnable(this, 4)
    var seekHandler: SwitchTask = SwitchTask(this, 4)

    val padButtons = arrayOfNulls<ImageView>(12)
    val buttons = arrayOf<ImageView?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    var diskLayouts = arrayOfNulls<RelativeLayout>(2)
    val diskIds = intArrayOf(R.id.rl_diskA, R.id.rl_diskB)
    var speedA = 1.0f
    var speedB = 1.0f
    /**
     * Starts at -1, which is outside the two-entry deck arrays, so it must be checked before it is
     * used as an index; currentDeck starts at 0 instead.
     */
    var activeDeck = -1
    val beatResIds = intArrayOf(R.raw.record1_beat, R.raw.record2_beat)
    /**
     * Has 14 entries, the same count as beatDivisions.
     */
    var eqFrequencies = intArrayOf(15, 30, 60, 125, 250, 500, 1000, 1500, 2000, 3000, 6000, 12000, 24000, 48000)
    /**
     * Indices 0 to 7 are deck A (A1 to A8) and 8 to 15 are deck B (B1 to B8); the other 16-entry
     * id arrays below keep the same split.
     */
    val loopCloseButtonIds = intArrayOf(R.id.iv_closeloop_A1, R.id.iv_closeloop_A2, R.id.iv_closeloop_A3, R.id.iv_closeloop_A4, R.id.iv_closeloop_A5, R.id.iv_closeloop_A6, R.id.iv_closeloop_A7, R.id.iv_closeloop_A8, R.id.iv_closeloop_B1, R.id.iv_closeloop_B2, R.id.iv_closeloop_B3, R.id.iv_closeloop_B4, R.id.iv_closeloop_B5, R.id.iv_closeloop_B6, R.id.iv_closeloop_B7, R.id.iv_closeloop_B8)
    /**
     * The six V pads come first, then the six D pads, and the array has 12 entries like
     * soundResIds.
     */
    val soundViewIds = intArrayOf(R.id.iv_soundV1, R.id.iv_soundV2, R.id.iv_soundV3, R.id.iv_soundV4, R.id.iv_soundV5, R.id.iv_soundV6, R.id.iv_soundD1, R.id.iv_soundD2, R.id.iv_soundD3, R.id.iv_soundD4, R.id.iv_soundD5, R.id.iv_soundD6)
    val soundResIds = intArrayOf(R.raw.bust_dat_groove, R.raw.let_go, R.raw.oh_yeah, R.raw.wassup_all, R.raw.crowd, R.raw.ah_yeah, R.raw.vocal_wub, R.raw.dirty_wub, R.raw.drop, R.raw.dub_siren, R.raw.filth_wobble, R.raw.wobble)
    /**
     * Sized 16 to match breakpointLayoutIds; the same holds for breakpointTexts,
     * breakpointTimeTexts and cueTimeLabels with their id arrays.
     */
    val breakpointLayouts = arrayOf<RelativeLayout?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    val breakpointLayoutIds = intArrayOf(R.id.rl_breakpoint_A1, R.id.rl_breakpoint_A2, R.id.rl_breakpoint_A3, R.id.rl_breakpoint_A4, R.id.rl_breakpoint_A5, R.id.rl_breakpoint_A6, R.id.rl_breakpoint_A7, R.id.rl_breakpoint_A8, R.id.rl_breakpoint_B1, R.id.rl_breakpoint_B2, R.id.rl_breakpoint_B3, R.id.rl_breakpoint_B4, R.id.rl_breakpoint_B5, R.id.rl_breakpoint_B6, R.id.rl_breakpoint_B7, R.id.rl_breakpoint_B8)
    /**
     * Five ids per side, in the same order as rightBandIds.
     */
    val leftBandIds = intArrayOf(R.id.vs_left_band1, R.id.vs_left_band2, R.id.vs_left_band3, R.id.vs_left_band4, R.id.vs_left_band5)
    val rightBandIds = intArrayOf(R.id.vs_right_band1, R.id.vs_right_band2, R.id.vs_right_band3, R.id.vs_right_band4, R.id.vs_right_band5)
    var lastTimerValue = -1
    var beatLabels = ArrayList<String>()
    /**
     * Each entry doubles the one before, so index i stands for 2^(i - 6): index 0 is "1/64", index
     * 6 is "1" and index 13 is "128".
     */
    val beatDivisions = arrayOf("1/64", "1/32", "1/16", "1/8", "1/4", "1/2", "1", "2", "4", "8", "16", "32", "64", "128")
    val breakpointTexts = arrayOf<TextView?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    val breakpointTextIds = intArrayOf(R.id.tv_breakpoint_A1, R.id.tv_breakpoint_A2, R.id.tv_breakpoint_A3, R.id.tv_breakpoint_A4, R.id.tv_breakpoint_A5, R.id.tv_breakpoint_A6, R.id.tv_breakpoint_A7, R.id.tv_breakpoint_A8, R.id.tv_breakpoint_B1, R.id.tv_breakpoint_B2, R.id.tv_breakpoint_B3, R.id.tv_breakpoint_B4, R.id.tv_breakpoint_B5, R.id.tv_breakpoint_B6, R.id.tv_breakpoint_B7, R.id.tv_breakpoint_B8)
    val breakpointTimeTexts = arrayOf<TextView?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    val breakpointTimeTextIds = intArrayOf(R.id.tv_breakpoint_timeA1, R.id.tv_breakpoint_timeA2, R.id.tv_breakpoint_timeA3, R.id.tv_breakpoint_timeA4, R.id.tv_breakpoint_timeA5, R.id.tv_breakpoint_timeA6, R.id.tv_breakpoint_timeA7, R.id.tv_breakpoint_timeA8, R.id.tv_breakpoint_timeB1, R.id.tv_breakpoint_timeB2, R.id.tv_breakpoint_timeB3, R.id.tv_breakpoint_timeB4, R.id.tv_breakpoint_timeB5, R.id.tv_breakpoint_timeB6, R.id.tv_breakpoint_timeB7, R.id.tv_breakpoint_timeB8)
    val cueTimeLabels = arrayOf<TextView?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    val displayTimeTextIds = intArrayOf(R.id.tv_display_timeA1, R.id.tv_display_timeA2, R.id.tv_display_timeA3, R.id.tv_display_timeA4, R.id.tv_display_timeA5, R.id.tv_display_timeA6, R.id.tv_display_timeA7, R.id.tv_display_timeA8, R.id.tv_display_timeB1, R.id.tv_display_timeB2, R.id.tv_display_timeB3, R.id.tv_display_timeB4, R.id.tv_display_timeB5, R.id.tv_display_timeB6, R.id.tv_display_timeB7, R.id.tv_display_timeB8)
    val beatTexts = arrayOf<TextView?>(null, null, null, null, null, null, null, null, null, null, null, null)
    /**
     * Indices 0 to 5 are deck A and 6 to 11 deck B, and beatTexts has 12 slots to match.
     */
    val slipTextIds = intArrayOf(R.id.tv_slipA1, R.id.tv_slipA2, R.id.tv_slipA3, R.id.tv_slipA4, R.id.tv_slipA5, R.id.tv_slipA6, R.id.tv_slipB1, R.id.tv_slipB2, R.id.tv_slipB3, R.id.tv_slipB4, R.id.tv_slipB5, R.id.tv_slipB6)

    var deckOneLabel: TextView? = null
    var deckTwoLabel: TextView? = null
    var bpmTextA: TextView? = null
    var bpmTextB: TextView? = null
    var labelA2: TextView? = null
    var labelA3: TextView? = null
    var labelB1: TextView? = null
    var labelB2: TextView? = null
    var labelB3: TextView? = null

    var albumArtA: CircleImageView? = null
    var albumArtB: CircleImageView? = null
    var addMusicButtonA: ImageView? = null
    var addMusicButtonB: ImageView? = null
    /**
     * Short is the type android.media.audiofx.Equalizer uses for band counts and band indices.
     */
    var bandCountA: Short = 0

    var bandCountB: Short = 0
    var speedSeekbarA: KTVolumeSeekbar? = null
    var speedSeekbarB: KTVolumeSeekbar? = null
    var volumeSeekbar: KTVolumeSeekbar? = null
    var volumeSeekbarB: KTVolumeSeekbar? = null
    var deckOneIcon: ImageView? = null
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var effectsPanelA: LinearLayout? = null
    var effectsPanelB: LinearLayout? = null
    var eqPanelA: LinearLayout? = null
    var eqPanelB: LinearLayout? = null
    var bpmPanelA: LinearLayout? = null
    var bpmPanelB: LinearLayout? = null
    var maxVolume = 0
    var recorder: MediaRecorder? = null
    var activeSampleIndex = 0

    var beatTextA: TextView? = null
    var beatTextB: TextView? = null

    var timer: MixerTimer? = null
    var tempo = 0.0
    var exitTimerStart: Long = 0
    var isRecording: Boolean = false
    var currentSoundIndex = 0
    var masterVolume = 0.0
    var equalizerA: Equalizer? = null
    var equalizerB: Equalizer? = null
    var bpmLayout: RelativeLayout? = null
    var clearSelectedA: Boolean = false
    var clearSelectedB: Boolean = false
    var preferences: SharedPreferences? = null
    var preferencesEditor: SharedPreferences.Editor? = null
    var dialogEnabled: Boolean = false
    var microphone: ImageView? = null
    var flag: Boolean = false
    var deckOneActive: Boolean = false
    var deckTwoActive: Boolean = false

    /**
     * Companion fields belong to the class, not to one activity instance, so a new instance starts
     * with whatever a previous one left here, and these views and players stay referenced until
     * they are overwritten.
     */
    companion object {
        var deckPlaying = BooleanArray(2)
        /**
         * Index 0 is deck A and index 1 deck B, the same order as diskIds, beatResIds and
         * deckPlaying.
         */
        var players = arrayOfNulls<MediaPlayer>(2)
        var pendingStartSample = BooleanArray(12)
        /**
         * Holds 12 slots, the same count as soundResIds, soundViewIds, padButtons and
         * pendingStartSample.
         */
        var samplePlayers = arrayOfNulls<MediaPlayer>(12)
        var currentDeck = 0
        var deckALoaded: Boolean = false
        var deckBLoaded: Boolean = false
        var musicTitleA: TextView? = null
        var musicTitleB: TextView? = null
        var cueImageA: ImageView? = null
        var cueImageB: ImageView? = null

        var deck0Image: ImageView? = null
        var deck1Image: ImageView? = null

        var rotateAnimationA: Animation? = null
        var rotateAnimationB: Animation? = null
        var diskLayoutA: RelativeLayout? = null
        var diskLayoutB: RelativeLayout? = null
        var vuMeterA: KTVuMeterView? = null
        var vuMeterB: KTVuMeterView? = null
    }
}
