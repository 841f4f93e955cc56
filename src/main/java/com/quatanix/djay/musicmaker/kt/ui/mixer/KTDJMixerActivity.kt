/*
 * Runs a two-deck DJ mixer whose deck and pad MediaPlayers live in companion arrays shared across
 * activity instances. onCreate calls bindViews, which looks up every view, releases players left
 * by an earlier instance, creates looping beat players and twelve sample players, and registers
 * this activity as click, touch and seek-bar listener. After that, user input flows through
 * onClick, onTouch and onProgressChanged, which change shared state such as deckOneActive,
 * clearSelectedA, the cue time texts and the equalizer levels, and then call helpers like
 * togglePlayback, applyCrossfade and the pitch functions. A picked track comes back through
 * onActivityResult, which replaces that deck's player and builds a new equalizer; purchaseAlbum
 * reuses that path for album packs.
 */
package com.quatanix.djay.musicmaker.kt.ui.mixer

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.custom_view.KTVuMeterView
import com.quatanix.djay.musicmaker.kt.ui.mixer.view.KTCustomSeekbar
import com.quatanix.djay.musicmaker.kt.ui.mixer.view.KTVolumeSeekbar
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.math.atan2
import unnamed.ActionRunnable
import unnamed.AdManager
import unnamed.AlbumLibraryFragment
import unnamed.AudioService
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.CueTutorialListener
import unnamed.DispatchRunnable
import unnamed.DurationFormatter
import unnamed.RemoteFlags
import unnamed.GlobalFlags
import unnamed.GoToSettingsListener
import unnamed.LocaleHelper
import unnamed.MixerConstants
import unnamed.PermissionRequester
import unnamed.SwitchTask
import unnamed.TextColorUtil
import unnamed.TutorialSequence
import unnamed.TutorialTarget
import unnamed.ViewTutorialTarget

/**
 * This is the two-deck mixer screen. The activity itself handles clicks, touches and seek bar
 * changes for its views.
 *
 * This is a two-deck mixer screen. Deck one uses beat pads 0..5 and breakpoint slots 0..7. Deck
 * two uses beat pads 6..11 and breakpoint slots 8..15.
 */
class KTDJMixerActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    // View references
    var clearButtonA: ImageView? = null
    /**
     * Set up in bindViews with a 0..100 range and a start of 50. applyCrossfade gets its value as
     * a parameter, while adjustChannelVolume reads this bar's progress directly as the crossfade
     * position.
     */
    var crossfadeSeekbar: SeekBar? = null
    var clearButtonB: ImageView? = null
    /**
     * Deck A's position bar, measured in milliseconds. onActivityResult sets its max to the track
     * duration, so a drag that onProgressChanged receives with fromUser true can go straight to
     * players[0].seekTo. Releasing the platter copies the current position back into it.
     */
    @JvmField
    var progressA: SeekBar? = null
    @JvmField
    var progressB: SeekBar? = null
    var cueButtonA: ImageView? = null
    var cueButtonB: ImageView? = null
    var loopButtonA: ImageView? = null
    /**
     * Path from the last library or album-pack result. It is overwritten before onActivityResult
     * decides which deck to load and is passed unchanged to setDataSource.
     */
    var currentTrackName: String? = null
    var loopButtonB: ImageView? = null
    /**
     * Counts how many of deck one's eight close buttons are GONE. breakPointClick recounts it from
     * zero on every close click instead of adjusting it by one, so it always matches the actual
     * visibility, and sets it back to 0 after it reaches 8.
     */
    var hiddenCues0: Int = 0
    var hiddenCues1: Int = 0
    var recordButton: ImageView? = null
    var resetVolumeButtonA: ImageView? = null
    var muteButton: ImageView? = null
    var resetVolumeButtonB: ImageView? = null

    /**
     * Created in onCreate. When the record step finishes, showRecordTutorial replaces it with a
     * new sequence, so the cue step starts with its own empty target list.
     */
    var mixerHelper: TutorialSequence? = null

    /**
     * bindViews gives it five entries. onActivityResult then resizes it to the equalizer's band
     * count, and entry i is always the view found from leftBandIds[i].
     */
    private var bandASeekbars = arrayOf<KTCustomSeekbar?>()
    private var bandBSeekbars = arrayOf<KTCustomSeekbar?>()

    /**
     * Started on a new Thread every time onActivityResult loads a track onto deck A. seekHandler
     * plays the same part for deck B. Both are built with this activity and the argument 4.
     */
    var touchHandler: DispatchRunnable = DispatchRunnable(this, 4)
    var seekHandler: SwitchTask = SwitchTask(this, 4)

    /**
     * Filled in bindViews from soundViewIds by index, with this activity as each pad's touch
     * listener. Pad i therefore toggles samplePlayers[i] in onTouch.
     */
    val padButtons = arrayOfNulls<ImageView>(12)
    /**
     * The 16 cue-slot close buttons, filled from loopCloseButtonIds. They are visible only while a
     * deck's clear mode shows them over its set slots, and a tap on one empties that slot in
     * breakPointClick.
     */
    val buttons = arrayOf<ImageView?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    /**
     * Filled index by index from diskIds in bindViews, so entry 0 holds rl_diskA and entry 1 holds
     * rl_diskB.
     */
    var diskLayouts = arrayOfNulls<RelativeLayout>(2)
    val diskIds = intArrayOf(R.id.rl_diskA, R.id.rl_diskB)
    var speedA = 1.0f
    var speedB = 1.0f
    var activeDeck = -1
    /**
     * Entry i is the looping beat that bindViews loads into players[i] before any track is picked,
     * so each deck has a player from the start.
     */
    val beatResIds = intArrayOf(R.raw.record1_beat, R.raw.record2_beat)
    var eqFrequencies = intArrayOf(
        15,
        30,
        60,
        125,
        250,
        500,
        1000,
        1500,
        2000,
        3000,
        6000,
        12000,
        24000,
        48000
    )
    /**
     * Entries 0..7 close deck one's slots and 8..15 close deck two's. The two close loops in
     * breakPointClick and the clear branches in onClick depend on this split.
     */
    val loopCloseButtonIds = intArrayOf(R.id.iv_closeloop_A1, R.id.iv_closeloop_A2, R.id.iv_closeloop_A3, R.id.iv_closeloop_A4, R.id.iv_closeloop_A5, R.id.iv_closeloop_A6, R.id.iv_closeloop_A7, R.id.iv_closeloop_A8, R.id.iv_closeloop_B1, R.id.iv_closeloop_B2, R.id.iv_closeloop_B3, R.id.iv_closeloop_B4, R.id.iv_closeloop_B5, R.id.iv_closeloop_B6, R.id.iv_closeloop_B7, R.id.iv_closeloop_B8)
    /**
     * Entries 0..5 are the iv_soundV pads and 6..11 the iv_soundD pads. Pad i plays the sound
     * loaded from soundResIds[i].
     */
    val soundViewIds = intArrayOf(R.id.iv_soundV1, R.id.iv_soundV2, R.id.iv_soundV3, R.id.iv_soundV4, R.id.iv_soundV5, R.id.iv_soundV6, R.id.iv_soundD1, R.id.iv_soundD2, R.id.iv_soundD3, R.id.iv_soundD4, R.id.iv_soundD5, R.id.iv_soundD6)
    /**
     * Loaded into samplePlayers in bindViews, one MediaPlayer per entry, in the same order as
     * soundViewIds.
     */
    val soundResIds = intArrayOf(R.raw.bust_dat_groove, R.raw.let_go, R.raw.oh_yeah, R.raw.wassup_all, R.raw.crowd, R.raw.ah_yeah, R.raw.vocal_wub, R.raw.dirty_wub, R.raw.drop, R.raw.dub_siren, R.raw.filth_wobble, R.raw.wobble)
    /**
     * Sized 16 to match breakpointLayoutIds; the same holds for breakpointTexts,
     * breakpointTimeTexts and cueTimeLabels with their id arrays.
     *
     * These slot arrays share one index, so slot i's layout, label, stored time, time label and
     * close button in buttons stay together.
     */
    val breakpointLayouts = arrayOf<RelativeLayout?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    /**
     * Entry i is the slot that breakPointClick compares against the clicked view's id. The first
     * eight belong to deck A's player and the last eight to deck B's.
     */
    val breakpointLayoutIds = intArrayOf(R.id.rl_breakpoint_A1, R.id.rl_breakpoint_A2, R.id.rl_breakpoint_A3, R.id.rl_breakpoint_A4, R.id.rl_breakpoint_A5, R.id.rl_breakpoint_A6, R.id.rl_breakpoint_A7, R.id.rl_breakpoint_A8, R.id.rl_breakpoint_B1, R.id.rl_breakpoint_B2, R.id.rl_breakpoint_B3, R.id.rl_breakpoint_B4, R.id.rl_breakpoint_B5, R.id.rl_breakpoint_B6, R.id.rl_breakpoint_B7, R.id.rl_breakpoint_B8)
    /**
     * Equalizer band i on deck A drives the seek bar with id leftBandIds[i], both when
     * onActivityResult sets its start level and when onProgressChanged maps a change back to a
     * band.
     */
    val leftBandIds = intArrayOf(R.id.vs_left_band1, R.id.vs_left_band2, R.id.vs_left_band3, R.id.vs_left_band4, R.id.vs_left_band5)
    val rightBandIds = intArrayOf(R.id.vs_right_band1, R.id.vs_right_band2, R.id.vs_right_band3, R.id.vs_right_band4, R.id.vs_right_band5)
    /**
     * -1 is the value restored when recording stops.
     *
     * -1 marks the elapsed-time counter as idle. Stopping a recording resets it to this value.
     */
    var lastTimerValue = -1
    /**
     * Filled once in bindViews from beatDivisions. The prev, next and in buttons find the current
     * label with indexOf and step one place from there.
     */
    var beatLabels = ArrayList<String>()
    /**
     * Ordered from the shortest division to the longest, so next moves one place right and prev or
     * in move one place left. For example, from "1/4" (index 4) next gives "1/2" and prev gives
     * "1/8". From "128" (index 13) next computes 14, which fails the size check, so the label
     * stays.
     */
    val beatDivisions: Array<String> = arrayOf(
        "1/64", "1/32", "1/16", "1/8", "1/4", "1/2",
        "1", "2", "4", "8", "16", "32", "64", "128"
    )
    /**
     * Slot captions. Their text colour marks a set cue (theme colour) or an empty one (txt_color),
     * and clear mode hides them while the close button is shown.
     */
    val breakpointTexts = arrayOf<TextView?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    val breakpointTextIds = intArrayOf(R.id.tv_breakpoint_A1, R.id.tv_breakpoint_A2, R.id.tv_breakpoint_A3, R.id.tv_breakpoint_A4, R.id.tv_breakpoint_A5, R.id.tv_breakpoint_A6, R.id.tv_breakpoint_A7, R.id.tv_breakpoint_A8, R.id.tv_breakpoint_B1, R.id.tv_breakpoint_B2, R.id.tv_breakpoint_B3, R.id.tv_breakpoint_B4, R.id.tv_breakpoint_B5, R.id.tv_breakpoint_B6, R.id.tv_breakpoint_B7, R.id.tv_breakpoint_B8)
    /**
     * Holds a slot's cue position in milliseconds as plain text. An empty string marks the slot as
     * unused, and breakPointClick reads a set slot back with toInt before it seeks.
     */
    val breakpointTimeTexts = arrayOf<TextView?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    val breakpointTimeTextIds = intArrayOf(R.id.tv_breakpoint_timeA1, R.id.tv_breakpoint_timeA2, R.id.tv_breakpoint_timeA3, R.id.tv_breakpoint_timeA4, R.id.tv_breakpoint_timeA5, R.id.tv_breakpoint_timeA6, R.id.tv_breakpoint_timeA7, R.id.tv_breakpoint_timeA8, R.id.tv_breakpoint_timeB1, R.id.tv_breakpoint_timeB2, R.id.tv_breakpoint_timeB3, R.id.tv_breakpoint_timeB4, R.id.tv_breakpoint_timeB5, R.id.tv_breakpoint_timeB6, R.id.tv_breakpoint_timeB7, R.id.tv_breakpoint_timeB8)
    /**
     * Shows the same cue position formatted by DurationFormatter. It is emptied together with the
     * stored time when the slot is closed.
     */
    val cueTimeLabels = arrayOf<TextView?>(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
    val displayTimeTextIds = intArrayOf(R.id.tv_display_timeA1, R.id.tv_display_timeA2, R.id.tv_display_timeA3, R.id.tv_display_timeA4, R.id.tv_display_timeA5, R.id.tv_display_timeA6, R.id.tv_display_timeA7, R.id.tv_display_timeA8, R.id.tv_display_timeB1, R.id.tv_display_timeB2, R.id.tv_display_timeB3, R.id.tv_display_timeB4, R.id.tv_display_timeB5, R.id.tv_display_timeB6, R.id.tv_display_timeB7, R.id.tv_display_timeB8)
    /**
     * There are 12 beat pads: indices 0..5 for deck one and 6..11 for deck two.
     *
     * Indices 0 to 5 belong to deck one and 6 to 11 to deck two. A beat text is highlighted when
     * its text equals that deck's label.
     */
    @JvmField
    val beatTexts = arrayOfNulls<TextView>(12)
    /**
     * onClick matches these ids after its when block. Index i is paired with beatTexts[i], whose
     * text becomes the loop label passed to the toggle.
     */
    val slipTextIds = intArrayOf(R.id.tv_slipA1, R.id.tv_slipA2, R.id.tv_slipA3, R.id.tv_slipA4, R.id.tv_slipA5, R.id.tv_slipA6, R.id.tv_slipB1, R.id.tv_slipB2, R.id.tv_slipB3, R.id.tv_slipB4, R.id.tv_slipB5, R.id.tv_slipB6)

    /**
     * Deck one's current loop division. Its text is the key looked up in beatLabels and compared
     * with each beatTexts entry to decide which pad is highlighted.
     */
    @JvmField
    var deckOneLabel: TextView? = null
    @JvmField
    var deckTwoLabel: TextView? = null
    /**
     * Shows the recording time as mm:ss. It is shown when a recording starts and hidden again, and
     * reset to 00:00, when it stops.
     */
    var recordTimeText: TextView? = null
    /**
     * Each of these labels receives the song name in onActivityResult. bindViews marks them
     * selected, which a TextView needs for marquee scrolling.
     */
    var labelA1: TextView? = null; var labelA2: TextView? = null; var labelA3: TextView? = null
    var labelB1: TextView? = null; var labelB2: TextView? = null; var labelB3: TextView? = null

    /**
     * Glide loads the picked track's album image into this circle view, using a transparent
     * placeholder until the image arrives.
     */
    var albumArtA: CircleImageView? = null
    var albumArtB: CircleImageView? = null
    var addMusicButtonA: ImageView? = null
    var addMusicButtonB: ImageView? = null
    /**
     * Short is the type android.media.audiofx.Equalizer uses for band counts and band indices.
     *
     * Zero bands means the equalizer loops do nothing.
     *
     * Short matches the Equalizer band index type. The reset loops convert each index with
     * toShort.
     */
    var bandCountA: Short = 0

    /**
     * Deck B's band count, with the same role as bandCountA. It bounds the deck B equalizer loops
     * in onProgressChanged and in the reset handler.
     */
    var bandCountB: Short = 0
    /**
     * onProgressChanged turns a progress value p into a speed of (p + 50) * 0.01. Progress 0 gives
     * 0.5, 50 gives 1.0 and 150 gives 2.0, and the result goes to applyLeftPitch.
     */
    var speedSeekbarA: KTVolumeSeekbar? = null
    var speedSeekbarB: KTVolumeSeekbar? = null
    /**
     * Its max is the device's music-stream maximum, and it starts at 85% of that. With a maximum
     * of 15 it starts at 12, because 12.75 is truncated by toInt.
     */
    var volumeSeekbar: KTVolumeSeekbar? = null
    var volumeSeekbarB: KTVolumeSeekbar? = null
    @JvmField
    var deckOneIcon: ImageView? = null
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    /**
     * The ly_equalizer panel. It and eqPanelA (ly_loop_sound), eqPanelB (ly_other_sound) and
     * cuesPanel are shown one at a time by the touch toggles. bpmLayout is visible only while none
     * of them is open.
     */
    var effectsPanelA: LinearLayout? = null
    var effectsPanelB: LinearLayout? = null
    var eqPanelA: LinearLayout? = null
    var eqPanelB: LinearLayout? = null
    /**
     * Deck one's loop panel. Its background switches between ic_current_loop_selected1 while the
     * loop is active and ic_current_loop_bg while it is off.
     */
    @JvmField
    var bpmPanelA: LinearLayout? = null
    @JvmField
    var bpmPanelB: LinearLayout? = null
    /**
     * STREAM_MUSIC's maximum index, read in bindViews. It is the max of both volume bars and the
     * divisor that turns a bar position into a MediaPlayer volume between 0 and 1.
     */
    var maxVolume = 0
    /**
     * A new MediaRecorder is created for each recording. Stopping calls stop and release but
     * leaves the reference in this field.
     */
    var recorder: MediaRecorder? = null
    /**
     * Minutes part of the recording counter. It counts up from 0 in onTick and returns to 0 when
     * it reaches 60.
     */
    var timerMinutes = 0

    /**
     * The tv_outA view. It is highlighted in theme colour while deck one's loop is active, and
     * clicking it turns the loop off.
     */
    @JvmField
    var beatTextA: TextView? = null
    @JvmField
    var beatTextB: TextView? = null

    /**
     * The running one-second ticker created by startTimer. The stop paths cancel it.
     */
    var timer: CountDownTimer? = null
    /**
     * The current touch angle on a platter, in degrees. masterVolume holds the previous angle, so
     * each move compares the two to choose the seek direction. Both return to 0.0 when the finger
     * lifts.
     */
    var tempo = 0.0
    @JvmField
    var exitTimerStart: Long = 0
    @JvmField
    var openRate: Boolean = false
    /**
     * Cycles 0, 1, 2, 3 across platter moves. rotateAndSeek seeks only on the call that finds 3,
     * so only every fourth move changes the position.
     */
    var currentSoundIndex = 0
    /**
     * The previous platter angle, copied from tempo at the start of each ACTION_MOVE before tempo
     * is recomputed.
     */
    var masterVolume = 0.0
    /**
     * Attached to players[0]'s audio session with priority 0 whenever onActivityResult loads deck
     * A. A new one is built on each load because the old player is released.
     */
    var equalizerA: Equalizer? = null
    var equalizerB: Equalizer? = null
    /**
     * The rl_disk view. It is shown whenever a panel toggle closes its panel and hidden whenever a
     * panel opens.
     */
    var bpmLayout: RelativeLayout? = null
    /**
     * Deck one's clear mode. While it is true, breakPointClick neither sets nor jumps to deck
     * one's cues, so a slot tap does nothing until the mode ends.
     */
    var clearSelectedA: Boolean = false
    var clearSelectedB: Boolean = false
    /**
     * Opened as "MY_PRE". The isGuideDJMixer key records that the first-launch tutorial has
     * already been shown.
     */
    var preferences: SharedPreferences? = null
    var preferencesEditor: SharedPreferences.Editor? = null
    /**
     * True between a successful recorder start and a stop. onBackPressed shows its exit dialog
     * only while this is true, and the mixes button stops the recording first.
     */
    var isRecording: Boolean = false
    var microphone: ImageView? = null
    /**
     * Only startAudioService sets this, the first time it runs. It chooses between the start extra
     * and the update extra.
     */
    var serviceStarted: Boolean = false
    /**
     * Whether deck one's loop is on. The loop panel, the tv_inA and tv_outA buttons and
     * toggleDeckOneLoop all change it, and each of them then recolours beatTexts 0..5 to match.
     */
    @JvmField
    var deckOneActive = false
    @JvmField
    var deckTwoActive = false

    var containerLayout: LinearLayout? = null
    var controlsLayout: LinearLayout? = null
    @JvmField
    var deckTwoIcon: ImageView? = null
    /**
     * Deck one's playback position in milliseconds at the moment its loop was turned on, captured
     * from players[0].currentPosition.
     */
    @JvmField
    var deckOnePosition = 0
    @JvmField
    var deckTwoPosition = 0
    var iconImage: ImageView? = null
    var equalizerButton: ImageView? = null
    var deckIconA: ImageView? = null
    var deckIconB: ImageView? = null
    var stepIndex = 0
    var activeIndex = 0
    /**
     * The deck being scratched, set on ACTION_MOVE before rotateAndSeek indexes players with it.
     * It stays -1 until the first platter move.
     */
    var touchedDeck = -1
    var loopActive = false

    var loopDurations = intArrayOf(15, 30, 60, 125, 250, 500, 1000, 1500, 2000, 3000, 6000, 12000, 24000, 48000)
    var bottomControls: LinearLayout? = null
    var cuesPanel: LinearLayout? = null
    var progressValue: Double = 0.0

    // The methods from startAudioService to breakPointClick, and the companion's functions, cover the
    // pitch and speed helpers for the players, the playback timer, the record and
    // cue tutorials, and the breakpoint and cue button handling.
    fun startAudioService() {
        // serviceStarted marks that this activity already started the service. Later calls send an
        // update extra instead of a start extra.
        if (!serviceStarted) {
            // A start Intent goes out only once per instance. Every later call sends the update
            // extra, so togglePlayback, onActivityResult and the platter release can call this on
            // every change of play state.
            val startIntent = Intent(this@KTDJMixerActivity, AudioService::class.java)
            startIntent.putExtra("start_service", "start")
            startService(startIntent)
            serviceStarted = true
        } else {
            val updateIntent = Intent(this@KTDJMixerActivity, AudioService::class.java)
            updateIntent.putExtra("update_service", "update")
            startService(updateIntent)
        }
    }

    fun startTimer() {
        // A countdown over Long.MAX_VALUE milliseconds with a 1000 ms interval works as an endless
        // one-second ticker until cancel is called. startTimer does not cancel an earlier timer
        // itself; the record handler calls it once per recording and cancels it on stop.
        timer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // lastTimerValue starts at -1, so the first tick shows 00:00. Seconds roll into
                // timerMinutes at 60, so the 61st tick reads "01:00".
                lastTimerValue++
                val textView = recordTimeText ?: return
                if (lastTimerValue == 60) {
                    timerMinutes++
                    lastTimerValue = 0
                }
                // With this reset the counter never shows 60 minutes. After 59:59 the next tick
                // makes lastTimerValue 60, which moves timerMinutes to 60 and the seconds to 0,
                // and this line then sets the display to 00:00.
                if (timerMinutes == 60) {
                    timerMinutes = 0
                }
                textView.text = String.format("%02d:%02d", timerMinutes, lastTimerValue)
            }

            override fun onFinish() {}
        }.start()
    }

    /**
     * Adds one target on the given view, normally recordButton from onCreate, and starts the
     * sequence. If mixerHelper is null the run block is skipped and nothing is shown. The finish
     * listener chains a second step on muteButton whose completion goes to CueTutorialListener.
     */
    fun showRecordTutorial(view: View?) {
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
                    // A fresh sequence is built instead of adding to the finished one, so the cue
                    // step starts with an empty target list and its own listener.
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
        // Every click is routed here before onClick's when block. Each loop acts only when the
        // view id matches one of its slot or close-button ids, so any other click passes through
        // with no effect.
        for (i in 0 until 8) {
            if (view.id == breakpointLayoutIds[i]) {
                val playerA = players[0]
                // A deck A cue is set or jumped to only while players[0] exists, is playing and
                // clear mode is off. At any other time a slot tap changes nothing.
                if (playerA != null && playerA.isPlaying && !clearSelectedA) {
                    // An empty stored time means the slot is free, so the tap records the current
                    // position, for example "73450", and shows its formatted form. A non-empty
                    // time is parsed back with toInt, and the player seeks to 73450 ms.
                    if (breakpointTimeTexts[i]?.text.toString() == "") {
                        breakpointLayouts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                        breakpointTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                        breakpointTimeTexts[i]?.text = players[0]?.currentPosition.toString()
                        cueTimeLabels[i]?.text = DurationFormatter.formatDuration(players[0]!!.currentPosition)
                    } else {
                        players[0]!!.seekTo(breakpointTimeTexts[i]?.text.toString().toInt())
                    }
                }
            }
        }
        // Same flow as deck A's loop, but for slots 8..15 against players[1] with clearSelectedB,
        // and set captions turn theme2_color.
        for (i in 8 until 16) {
            if (view.id == breakpointLayoutIds[i]) {
                val playerB = players[1]
                if (playerB != null && playerB.isPlaying && !clearSelectedB) {
                    if (breakpointTimeTexts[i]?.text.toString() == "") {
                        breakpointLayouts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                        breakpointTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                        breakpointTimeTexts[i]?.text = players[1]?.currentPosition.toString()
                        cueTimeLabels[i]?.text = DurationFormatter.formatDuration(players[1]!!.currentPosition)
                    } else {
                        players[1]!!.seekTo(breakpointTimeTexts[i]?.text.toString().toInt())
                    }
                }
            }
        }
        // A close button returns its slot to the empty state: the time text and label are cleared,
        // the caption and label are shown again in txt_color, and the slot gets the plain ic_rect
        // background.
        for (i in 0 until 8) {
            if (view.id == loopCloseButtonIds[i]) {
                buttons[i]?.visibility = View.GONE
                breakpointTexts[i]?.visibility = View.VISIBLE
                cueTimeLabels[i]?.visibility = View.VISIBLE
                breakpointTimeTexts[i]?.text = ""
                cueTimeLabels[i]?.text = ""
                breakpointTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                breakpointLayouts[i]?.setBackgroundResource(R.drawable.ic_rect)
                hiddenCues0 = 0
                for (j in 0 until 8) {
                    if (buttons[j]?.visibility == View.GONE) hiddenCues0++
                }
                // Once all 8 of this deck's close buttons are gone, clear mode turns off and the
                // clear button icon is reset.
                if (hiddenCues0 == 8) {
                    hiddenCues0 = 0
                    clearSelectedA = false
                    clearButtonA?.setImageResource(R.drawable.ic_clear)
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
                breakpointTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                breakpointLayouts[i]?.setBackgroundResource(R.drawable.ic_rect)
                hiddenCues1 = 0
                for (j in 8 until 16) {
                    if (buttons[j]?.visibility == View.GONE) hiddenCues1++
                }
                if (hiddenCues1 == 8) {
                    hiddenCues1 = 0
                    clearSelectedB = false
                    clearButtonB?.setImageResource(R.drawable.ic_clear)
                }
            }
        }
    }

    /**
     * A RotateAnimation with zero duration and fillAfter jumps the platter from angleFrom to
     * angleTo around its own centre and keeps it there. On the call that finds currentSoundIndex
     * at 3, the counter resets and players[touchedDeck] moves by 800 ms: back when backward is
     * false, forward when it is true. From 10000 ms a non-backward fourth call seeks to 9200.
     */
    fun rotateAndSeek(angleFrom: Double, angleTo: Double, deckB: Boolean, backward: Boolean) {
        val animRotate = RotateAnimation(angleFrom.toFloat(), angleTo.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animRotate.duration = 0
        animRotate.fillAfter = true
        animRotate.isFillEnabled = true
        if (deckB) diskLayoutB?.startAnimation(animRotate)
        else diskLayoutA?.startAnimation(animRotate)
        try {
            if (!backward) {
                if (currentSoundIndex == 3) {
                    currentSoundIndex = 0
                    players[touchedDeck]?.let {
                        it.seekTo(it.currentPosition - 800)
                    }
                } else currentSoundIndex++
            } else {
                if (currentSoundIndex == 3) {
                    currentSoundIndex = 0
                    players[touchedDeck]?.let {
                        it.seekTo(it.currentPosition + 800)
                    }
                } else currentSoundIndex++
            }
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Neither requestCode nor resultCode is checked, so any returned Intent is handled as a track
     * pick for currentDeck. The method sets the titles and art, swaps in a new MediaPlayer,
     * restores play state, sizes the progress bar, starts the deck's handler thread, builds its
     * equalizer and finally calls startAudioService. purchaseAlbum calls it directly with its own
     * Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // Read before the deck branch because both decks use the same path extra. The name and
        // album extras are read inside each branch.
        currentTrackName = data.getStringExtra("selected_music_path")
        if (currentDeck == 0) {
            val songName = data.getStringExtra("selected_music_name")
            val albumImage = Uri.parse(data.getStringExtra("selected_music_album"))
            musicTitleA?.text = songName
            labelA1?.text = songName
            labelA2?.text = songName
            labelA3?.text = songName
            val t = Glide.with(this)
            (t
                .load(albumImage)
                .placeholder(R.color.transparent)
                    as RequestBuilder<*>
                    ).into(albumArtA!!)
        } else {
            val songName = data.getStringExtra("selected_music_name")
            val albumImage = Uri.parse(data.getStringExtra("selected_music_album"))
            musicTitleB?.text = songName
            labelB1?.text = songName
            labelB2?.text = songName
            labelB3?.text = songName
            val t = Glide.with(this)
            (t
                .load(albumImage)
                .placeholder(R.color.transparent)
                    as RequestBuilder<*>
                    ).into(albumArtB!!)
        };
        // The old play state is captured before the player is stopped, so the new track starts
        // playing only if the deck was already playing when the pick arrived.
        val wasPlaying = players[currentDeck]!!.isPlaying
        if (players[currentDeck] != null) {
            try {
                if (players[currentDeck]!!.isPlaying) players[currentDeck]!!.isLooping = false
                players[currentDeck]!!.stop(); players[currentDeck]!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A fresh MediaPlayer replaces the slot. setDataSource and prepare failures are only
        // logged, so after a bad path the slot still holds a player that was never prepared.
        players[currentDeck] = MediaPlayer()
        try {
            players[currentDeck]!!.setDataSource(currentTrackName)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        players[currentDeck]!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        try {
            players[currentDeck]!!.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // The new track loops, just like the beat players that bindViews creates.
        players[currentDeck]!!.isLooping = true
        if (wasPlaying) {
            players[currentDeck]!!.start()
            if (currentDeck == 0) {
                vuMeterA?.startMeter()
                BaseActivity.startSpin(cueImageA)
            } else {
                vuMeterB?.startMeter()
                BaseActivity.startSpin(cueImageB)
            }
        }
        if (currentDeck == 0) {
            // The max is set to the duration in milliseconds, so each unit of bar progress equals
            // one millisecond passed to seekTo. A 180000 ms track gives a bar range of 0..180000.
            if (progressA != null) progressA!!.max = players[currentDeck]!!.duration
            Thread(touchHandler).start()
            try {
                val id = players[0]!!.audioSessionId
                // The equalizer is built only for a valid session id, and Equalizer(0, id)
                // attaches to that player's session with priority 0. Any RuntimeException here,
                // including a missing player, is swallowed by the outer catch, and the deck plays
                // without an equalizer.
                if (id != -1) try {
                    equalizerA = Equalizer(0, id)
                    val eqBands = equalizerA!!.numberOfBands
                    bandCountA = equalizerA!!.numberOfBands
                    bandASeekbars = arrayOfNulls(eqBands.toInt())
                    for (i in 0 until bandCountA) {
                        bandASeekbars[i] = findViewById<View?>(leftBandIds[i]) as KTCustomSeekbar
                        // Band levels are in millibels and the bar shows level + 1500, so a level
                        // of -300 appears as 1200 and 0 appears as 1500. onProgressChanged
                        // subtracts the same 1500 when the user moves the bar.
                        bandASeekbars[i]?.setProgressAndThumb(equalizerA!!.getBandLevel(i.toShort()) + 1500)
                        bandASeekbars[i]?.setOnSeekBarChangeListener(this)
                    }
                    // The equalizer is enabled only after every band bar has its starting value
                    // and listener.
                    equalizerA?.setEnabled(true)
                } catch (ignored: UnsupportedOperationException) {// A failed equalizer is fine. It just won't work.
                }
            } catch (ignored: RuntimeException) {
            }
        } else {
            if (progressB != null) progressB!!.max = players[currentDeck]!!.duration
            Thread(seekHandler).start()
            try {
                val id = players[1]!!.audioSessionId
                if (id != -1) try {
                    equalizerB = Equalizer(0, id)
                    val eqBands = equalizerB!!.numberOfBands
                    bandCountB = equalizerB!!.numberOfBands
                    bandBSeekbars = arrayOfNulls(eqBands.toInt())
                    for (i in 0 until bandCountB) {
                        bandBSeekbars[i] = findViewById<View?>(rightBandIds[i]) as KTCustomSeekbar
                        bandBSeekbars[i]?.setProgressAndThumb(equalizerB!!.getBandLevel(i.toShort()) + 1500)
                        bandBSeekbars[i]?.setOnSeekBarChangeListener(this)
                    }
                    equalizerB?.setEnabled(true)
                } catch (ignored: UnsupportedOperationException) {// A failed equalizer is fine. It just won't work.
                }
            } catch (ignored: RuntimeException) {
            }
        }; startAudioService()
    }

    override fun onBackPressed() {
        // An open album pack list closes first.
        if (supportFragmentManager.popBackStackImmediate()) return
        LocaleHelper.setLocale(this)
        // The dialog is always built and wired, but it is shown only while recording.
        val ex = Dialog(this)
        ex.setContentView(R.layout.exit_new)
        ex.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ex.setCancelable(false)
        if (isRecording) ex.show()
        else {
            // The flag is true when the mixer was used or when at least 20000 ms have passed since
            // exitTimerStart. For example, 25000 ms gives true and 5000 ms gives false unless the
            // mixer was used.
            GlobalFlags.rateShown = openRate || System.currentTimeMillis() - exitTimerStart >= 20000
            // The deck and pad players live in the companion and are not tied to this instance's
            // lifecycle, so they are stopped and released before finish.
            releaseAllPlayers()
            finish()
        }
        // The buttons are wired on every call, but they are reachable only when the dialog was
        // shown during recording. No dismisses the dialog and stays on the screen. Yes releases
        // the players and finishes.
        val no = ex.findViewById<View>(R.id.btnno) as LinearLayout
        no.setOnClickListener {
            ex.dismiss()
        }
        val ok = ex.findViewById<View>(R.id.btnyes) as LinearLayout
        ok.setOnClickListener {
            releaseAllPlayers()
            finish()
        }
    }

    override fun onClick(view: View) {

        // Every click except iv_back sets openRate to true before dispatch. Nothing in this
        // method sets it back to false.
        if (view.id != R.id.iv_back) {
            openRate = true
        }
        Log.d("KTDJMixerActivity", "onClick: openRate = " + openRate)

        // Slot and close-button clicks are handled inside breakPointClick. Their ids have no
        // branch in the when, so they then fall through it unchanged.
        breakPointClick(view)
        when (view.id) {

            R.id.iv_nextA -> {

                // indexOf gives -1 when the label text is not in beatLabels, so next moves to
                // index 0, "1/64". Pad highlighting below is refreshed only while deck one's loop
                // is active.
                val indexA = beatLabels.indexOf(deckOneLabel?.text.toString()) + 1

                if(indexA <= beatLabels.size-1)
                    deckOneLabel?.text = beatLabels[indexA]


                for (i in 0..5) {
                    if (deckOneActive)
                        if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                        } else {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                }
            }
            R.id.iv_prevA -> {

                // At "1/64" the index becomes -1, and for an unknown label it becomes -2. Both
                // fail the check, so the label stays where it is.
                val indexA = beatLabels.indexOf(deckOneLabel?.text.toString()) - 1

                if(indexA >= 0)
                    deckOneLabel?.text = beatLabels[indexA]


                for (i in 0..5) {
                    if (deckOneActive)
                        if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                        } else {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                }
            }
            R.id.iv_nextB -> {

                // Same stepping as iv_nextA, using deckTwoLabel and pads 6..11 with theme2_color.
                val indexB = beatLabels.indexOf(deckTwoLabel?.text.toString()) + 1

                if(indexB <= beatLabels.size-1)
                    deckTwoLabel?.text = beatLabels[indexB]

                for (i in 6..11) {
                    if (deckTwoActive)
                        if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                        } else {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                }
            }
            R.id.iv_prevB -> {

                val indexB = beatLabels.indexOf(deckTwoLabel?.text.toString()) - 1

                if(indexB >= 0)
                    deckTwoLabel?.text = beatLabels[indexB]

                for (i in 6..11) {
                    if (deckTwoActive)
                        if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                        } else {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                }
            }
            // When clear mode is on, the tap turns it off and hides the close buttons of the set
            // slots. When it is off, the tap shows a close button over each set slot.
            // clearSelectedA becomes true only if at least one slot holds a time, so with no cues
            // the tap has no effect.
            R.id.iv_clearA -> if (clearSelectedA) {
                clearSelectedA = false
                clearButtonA?.setImageResource(R.drawable.ic_clear)
                for (j in 0..7)
                    if (breakpointTimeTexts[j]?.text.toString() != "") {
                        buttons[j]?.visibility = View.GONE
                        breakpointTexts[j]?.visibility = View.VISIBLE
                        cueTimeLabels[j]?.visibility = View.VISIBLE
                    }
            } else {
                for (j in 0..7)
                    if (breakpointTimeTexts[j]?.text.toString() != "") {
                        clearSelectedA = true
                        clearButtonA?.setImageResource(R.drawable.ic_clear_selecteda)
                        buttons[j]?.visibility = View.VISIBLE
                        breakpointTexts[j]?.visibility = View.GONE
                        cueTimeLabels[j]?.visibility = View.GONE
                    }
            }


            // Same toggle for deck two's slots 8..15, using clearSelectedB and the
            // ic_clear_selectedb icon.
            R.id.iv_clearB -> if (clearSelectedB) {
                clearSelectedB = false
                clearButtonB?.setImageResource(R.drawable.ic_clear)
                for (j in 8..15)
                    if (breakpointTimeTexts[j]?.text.toString() != "") {
                        buttons[j]?.visibility = View.GONE
                        breakpointTexts[j]?.visibility = View.VISIBLE
                        cueTimeLabels[j]?.visibility = View.VISIBLE
                    }
            } else {
                for (j in 8..15)
                    if (breakpointTimeTexts[j]?.text.toString() != "") {
                        clearSelectedB = true
                        clearButtonB?.setImageResource(R.drawable.ic_clear_selectedb)
                        buttons[j]?.visibility = View.VISIBLE
                        breakpointTexts[j]?.visibility = View.GONE
                        cueTimeLabels[j]?.visibility = View.GONE
                    }
            }


            R.id.iv_back -> onBackPressed()

            // The album packs open over the mixer; back closes them.
            R.id.tv_album_packs -> supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AlbumLibraryFragment()).addToBackStack(null).commit()

            // The loop panel switches deck one's loop. Turning it on records the current position,
            // repaints pads 0..5 against the label, and then runs ActionRunnable(this, 7) through
            // AsyncTask.execute on a background thread, the same call toggleDeckOneLoop makes.
            R.id.ly_slip_continueA -> {


                if (deckOneActive) {
                    deckOneActive = false
                    bpmPanelA?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                    deckOneLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    deckOneIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                    beatTextA?.setBackgroundResource(R.drawable.ic_rect)
                    beatTextA?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }

                } else {
                    deckOnePosition = players[0]!!.currentPosition
                    deckOneActive = true
                    bpmPanelA?.setBackgroundResource(R.drawable.ic_current_loop_selected1)
                    deckOneLabel?.let { TextColorUtil.setTextColor(this, R.color.white, it) }
                    deckOneIcon?.setColorFilter(resources.getColor(R.color.white))
                    beatTextA?.setBackgroundResource(R.drawable.ic_rect_selected)
                    beatTextA?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                }
                for (i in 0..5) {
                    if (!deckOneActive) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    } else if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                    } else {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    }
                }
                AsyncTask.execute(ActionRunnable(this, 7))
            }
            // Mirror of the deck A panel for players[1], pads 6..11 and ActionRunnable(this, 8).
            R.id.ly_slip_continueB -> {
                if (deckTwoActive) {
                    deckTwoActive = false
                    bpmPanelB?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                    deckTwoLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    deckTwoIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                    beatTextB?.setBackgroundResource(R.drawable.ic_rect)
                    beatTextB?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }

                } else {
                    deckTwoPosition = players[1]!!.currentPosition
                    deckTwoActive = true
                    bpmPanelB?.setBackgroundResource(R.drawable.ic_current_loop_selected2)
                    deckTwoLabel?.let { TextColorUtil.setTextColor(this, R.color.white, it) }
                    deckTwoIcon?.setColorFilter(resources.getColor(R.color.white))
                    beatTextB?.setBackgroundResource(R.drawable.ic_rect_selected)
                    beatTextB?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                }
                for (i in 6..11) {
                    if (!deckTwoActive) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    } else if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                    } else {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    }
                }
                try {
                    AsyncTask.execute(ActionRunnable(this, 8))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // While the loop is active, in moves the label one division shorter and re-highlights.
            // When it is already at "1/64" it turns the loop off instead and returns early. While
            // the loop is off, a tap does nothing.
            R.id.tv_inA -> {
                if (deckOneActive) {
                    
                    val indexA = beatLabels.indexOf(deckOneLabel?.text.toString()) - 1

                    if(indexA >= 0) {
                        deckOneLabel?.text = beatLabels[indexA]

                        for (i in 0..5) {
                            if (deckOneActive)
                                if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                                } else {
                                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                                }
                        }

                    }else {

                        deckOneActive = false
                        bpmPanelA?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                        deckOneLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        deckOneIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                        for (i in 0..5) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                        beatTextA?.setBackgroundResource(R.drawable.ic_rect)
                        beatTextA?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        return

                    }

                }
            }
            // Same behaviour as tv_inA, using deckTwoLabel, deckTwoActive and pads 6..11.
            R.id.tv_inB -> {
                if (deckTwoActive) {

                    val indexB = beatLabels.indexOf(deckTwoLabel?.text.toString()) - 1

                    if(indexB >= 0) {
                        deckTwoLabel?.text = beatLabels[indexB]

                        for (i in 6..11) {
                            if (deckTwoActive)
                                if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                                } else {
                                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                                }
                        }
                    }else{

                        deckTwoActive = false
                        bpmPanelB?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                        deckTwoLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        deckTwoIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                        for (i in 6..11) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                        beatTextB?.setBackgroundResource(R.drawable.ic_rect)
                        beatTextB?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        return
                    }
                }
            }

            // out only turns the loop off and clears the highlights. The label keeps its value, so
            // toggling the loop on again resumes at the same division.
            R.id.tv_outA -> if (deckOneActive) {
                deckOneActive = false
                bpmPanelA?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                deckOneLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                deckOneIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                for (i in 0..5) {
                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                }
                beatTextA?.setBackgroundResource(R.drawable.ic_rect)
                beatTextA?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
            }

            R.id.tv_outB ->
                if (deckTwoActive) {
                    deckTwoActive = false
                    bpmPanelB?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                    deckTwoLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    deckTwoIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                    for (i in 6..11) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    }
                    beatTextB?.setBackgroundResource(R.drawable.ic_rect)
                    beatTextB?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                }

            // While recording, the recording is stopped and the mixes screen is opened.
            // Otherwise only the mixes screen is opened.
            R.id.iv_mixes_list_rkappzia -> if (isRecording) {
                try {
                    timer?.cancel()
                    lastTimerValue = -1
                    timerMinutes = 0
                    recordTimeText?.text = "00:00"
                    isRecording = false
                    // MediaRecorder.stop throws a RuntimeException if nothing valid was recorded.
                    // The catch then skips the toast, the icon change, hiding the timer text and
                    // opening the mixes list. The timer has already been cancelled and
                    // isRecording already cleared by then.
                    recorder?.stop()
                    recorder?.release()
                    Toast.makeText(this, getString(R.string.Recording_Saved_mixer), Toast.LENGTH_LONG).show()
                    recordButton?.setImageResource(R.drawable.ic_recording_stopped)
                    recordTimeText?.visibility = View.GONE

                    var i = Intent(this, KTMyMixesActivity::class.java)
                    i.putExtra("TAG", "MusicMixerActivity")
                    startActivityForResult(i, 1)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val i = Intent(this, KTMyMixesActivity::class.java)
                i.putExtra("TAG", "MusicMixerActivity")
                startActivityForResult(i, 1)
            }
        }

        // These loops run after the when for every click that did not return early. slipTextIds[i]
        // is paired with beatTexts[i] by index, and the pad's text is passed as the loop label.
        for (i in 0..5) {
            if (view.id == slipTextIds[i]) {
                toggleDeckOneLoop(beatTexts[i]?.text.toString())
            }
        }

        for (i in 6..11) {
            if (view.id == slipTextIds[i]) {
                toggleDeckTwoLoop(beatTexts[i]?.text.toString())
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        try {
            // Fullscreen and keep the screen on
            this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setContentView(R.layout.kt_activity_dj_mixer)
            exitTimerStart = System.currentTimeMillis()

            // bindViews must run before the tutorial because showRecordTutorial targets
            // recordButton, which bindViews assigns. Any exception in this block, such as a
            // failing view cast, is only logged.
            bindViews()

            mixerHelper = TutorialSequence(this)

            preferences = getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
            preferencesEditor = preferences?.edit()
            // The tutorial runs on the first launch only. The flag is written with apply right
            // after the sequence starts, so later launches skip it.
            if (!preferences!!.getBoolean("isGuideDJMixer", false)) {
                showRecordTutorial(recordButton)
                preferencesEditor?.putBoolean("isGuideDJMixer", true)
                preferencesEditor?.apply()
            }

            val rl_banner = findViewById<RelativeLayout>(R.id.include)
            // The banner loads only when the remote flag banner_mixer is on and consent has been
            // given. Otherwise its container is hidden.
            if (RemoteFlags.isEnabled(this, "banner_mixer") && ConsentManager.hasConsent(this)) {
                AdManager.getInstance().loadBanner(this, getString(R.string.banner_mixer))
                rl_banner.visibility = View.VISIBLE
            } else {
                rl_banner.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Every seek bar reports here, and so do programmatic progress changes. Only the two position
     * bars check fromUser. Setting progressA after a platter release therefore does not seek back,
     * while crossfade, volume, speed and band bars act on any change.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        this.openRate = true
        try {
            when (seekBar.id) {
                R.id.sb_both_disk_volume -> applyCrossfade(progress)
                R.id.sb_diskA -> {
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
                    // Example: progress 70 gives (70 + 50) * 0.01 = 1.2, and applyLeftPitch raises
                    // both speed and pitch by that factor. The value is kept in speedA so the
                    // platter release can restore it.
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
                    // Progress 1800 sets band i to 300 mB and 1500 sets it to 0, the inverse of
                    // the +1500 offset used when the bars are filled.
                    equalizerA?.setBandLevel(i.toShort(), (progress - 1500).toShort())
                }
            }
            for (i in 0 until this.bandCountB) {
                if (seekBar.id == rightBandIds[i]) {
                    equalizerB?.setBandLevel(i.toShort(), (progress - 1500).toShort())
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Each deck or pad whose flag is true is started once and its flag cleared, so a single flag
     * causes at most one restart. bindViews sets all of these flags to false.
     */
    override fun onResume() {
        super.onResume()
        for (i in 0 until 2) {
            if (deckPlaying[i]) {
                players[i]?.start()
                deckPlaying[i] = false
            }
        }
        for (i in 0 until 12) {
            if (pendingStartSample[i]) {
                samplePlayers[i]?.start()
                pendingStartSample[i] = false
            }
        }
    }

    // Touch handling for the mixer screen: sample pad playback, the panel toggle buttons,
    // the add, play and record controls, the equalizer resets, and the two spinning disc platters.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            openRate = true
            Log.d("KTDJMixerActivity", "onTouch: ")
            // Pads and panel buttons react only to ACTION_DOWN. The platter blocks further down
            // also handle ACTION_MOVE and ACTION_UP.
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A pad tap toggles its sample. A playing sample is paused and rewound to 0; a
                // stopped one starts from its current position. A null player throws inside the
                // per-pad try and is only logged.
                for (i in 0..11) {
                    try {
                        if (v.id == soundViewIds[i]) {
                            if (samplePlayers[i]?.isPlaying == true) {
                                if (samplePlayers[i] != null && samplePlayers[i]?.isPlaying == true) {
                                    samplePlayers[i]?.pause() // Pause the sound
                                    samplePlayers[i]?.seekTo(0) // Reset the sound position
                                }
                            } else if (!samplePlayers[i]?.isPlaying!!) {
                                samplePlayers[i]?.start()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                when (v.id) {
                    // Each of these four buttons opens its own panel, closes the other three and
                    // resets the other buttons' icons. Tapping it while its panel is open closes
                    // that panel and shows bpmLayout again.
                    R.id.iv_cues_sound -> {

                        if (cuesPanel != null && cuesPanel?.visibility == View.VISIBLE) {
                            cueButtonA?.setImageResource(R.drawable.ic_cues)
                            bpmLayout?.visibility = View.VISIBLE
                            effectsPanelB?.visibility = View.GONE
                            cuesPanel?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        } else {
                            cueButtonB?.setImageResource(R.drawable.ic_equilizer)
                            cueButtonA?.setImageResource(R.drawable.ic_cues_selected)
                            loopButtonA?.setImageResource(R.drawable.ic_loop)
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound)
                            bpmLayout?.visibility = View.GONE
                            effectsPanelB?.visibility = View.GONE
                            cuesPanel?.visibility = View.VISIBLE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        }
                    }

                    R.id.iv_equalizer -> {
                        if (effectsPanelB != null && effectsPanelB?.visibility == View.VISIBLE) {
                            cueButtonB?.setImageResource(R.drawable.ic_equilizer)
                            bpmLayout?.visibility = View.VISIBLE
                            effectsPanelB?.visibility = View.GONE
                            cuesPanel?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        } else {
                            cueButtonB?.setImageResource(R.drawable.ic_equilizer_selected)
                            cueButtonA?.setImageResource(R.drawable.ic_cues)
                            loopButtonA?.setImageResource(R.drawable.ic_loop)
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound)
                            bpmLayout?.visibility = View.GONE
                            effectsPanelB?.visibility = View.VISIBLE
                            cuesPanel?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        }
                    }

                    R.id.iv_other_sound -> {

                        if (eqPanelB != null && eqPanelB?.visibility == View.VISIBLE) {
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound)
                            bpmLayout?.visibility = View.VISIBLE
                            effectsPanelB?.visibility = View.GONE
                            cuesPanel?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        } else {
                            cueButtonB?.setImageResource(R.drawable.ic_equilizer)
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound_select)
                            cueButtonA?.setImageResource(R.drawable.ic_cues)
                            loopButtonA?.setImageResource(R.drawable.ic_loop)
                            bpmLayout?.visibility = View.GONE
                            effectsPanelB?.visibility = View.GONE
                            cuesPanel?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE

                            eqPanelB?.visibility = View.VISIBLE
                        }
                    }

                    R.id.iv_loop_sound -> {

                        if (eqPanelA != null && eqPanelA?.visibility == View.VISIBLE) {
                            loopButtonA?.setImageResource(R.drawable.ic_loop)
                            bpmLayout?.visibility = View.VISIBLE
                            effectsPanelB?.visibility = View.GONE
                            cuesPanel?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        } else {
                            cueButtonB?.setImageResource(R.drawable.ic_equilizer)
                            cueButtonA?.setImageResource(R.drawable.ic_cues)
                            loopButtonA?.setImageResource(R.drawable.ic_loop_selected)
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound)
                            bpmLayout?.visibility = View.GONE
                            effectsPanelB?.visibility = View.GONE
                            cuesPanel?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE

                            eqPanelA?.visibility = View.VISIBLE
                        }

                    }

                    // Before deck A is loaded this branch only requests the storage permissions
                    // when they are missing. With the permission already granted it takes no
                    // further step; deck A's library opens from iv_add_musicA.
                    R.id.iv_play_musicA_rkappzia -> if (!deckALoaded) {
                        PermissionRequester.host = this
                        val pendingPermissions = ArrayList<String>()
                        if (ContextCompat.checkSelfPermission(
                                PermissionRequester.host,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                            pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                        if (pendingPermissions.size != 0) {
                            PermissionRequester.requestPermissions()
                        }
                    } else {
                        togglePlayback(R.id.iv_play_musicA_rkappzia, 0)
                    }

                    // Before deck B is loaded this branch either requests permissions or opens the
                    // library with currentDeck set to 1, so onActivityResult loads the pick onto
                    // deck B.
                    R.id.iv_play_musicB_rkappzia -> if (!deckBLoaded) {
                        PermissionRequester.host = this
                        val pendingPermissions = ArrayList<String>()
                        if (ContextCompat.checkSelfPermission(
                                PermissionRequester.host,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                            pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                        val notGranted = pendingPermissions.size != 0
                        if (notGranted) {
                            PermissionRequester.requestPermissions()
                        } else {
                            val intent = Intent(this, KTDjLibraryActivity::class.java)
                            startActivityForResult(intent, 1)
                            currentDeck = 1
                            deckBLoaded = true
                        }
                    } else {
                        togglePlayback(R.id.iv_play_musicB_rkappzia, 1)
                    }

                    // From API 33 (TIRAMISU) the library needs microphone plus the three
                    // media-read permissions, and below that microphone plus external storage. Any
                    // missing permission shows showPermissionDialog instead of the library.
                    R.id.iv_add_musicA_rkappzia -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_IMAGES
                                ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                // currentDeck is set right after launching the picker but before
                                // its result can arrive, so onActivityResult sees 0 and loads deck
                                // A.
                                val intent = Intent(this, KTDjLibraryActivity::class.java)
                                startActivityForResult(intent, 1)
                                currentDeck = 0
                                deckALoaded = true
                            } else {
                                showPermissionDialog()
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(
                                    this, Manifest
                                        .permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                val intent = Intent(this, KTDjLibraryActivity::class.java)
                                startActivityForResult(intent, 1)
                                currentDeck = 0
                                deckALoaded = true
                            } else {
                                showPermissionDialog()
                            }
                        }

                    }
                    R.id.iv_add_musicB_rkappzia -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_IMAGES
                                ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                val intent = Intent(this, KTDjLibraryActivity::class.java)
                                startActivityForResult(intent, 1)
                                currentDeck = 1
                                deckBLoaded = true
                            } else {
                                showPermissionDialog()
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(
                                    this, Manifest
                                        .permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                val intent = Intent(this, KTDjLibraryActivity::class.java)
                                startActivityForResult(intent, 1)
                                currentDeck = 1
                                deckBLoaded = true
                            } else {
                                showPermissionDialog()
                            }
                        }

                    }

                    // When neither deck is playing and no recording is running, a toast suggests
                    // starting a song, but the recording still starts below.
                    R.id.iv_recording_rkappzia -> {
                        if ((players[0] == null || players[0]?.isPlaying == false) && (players[1] == null || players[1]?.isPlaying == false)
                        ) {
                            if (!isRecording) Toast.makeText(
                                this,
                                getString(R.string.Start_Playing_a_Song),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }

                        // When isRecording is false, a tap starts a recording; when it is true, a
                        // tap stops and saves it.
                        if (!isRecording) {
                            try {
                                // Recordings go into a folder named after app_name inside the
                                // public Music directory. mkdir creates only that last level.
                                val filePath = File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString() + File.separator
                                            + resources.getString(
                                        R.string.app_name
                                    )
                                )
                                filePath.apply {
                                    if (!exists()) {
                                        mkdir()
                                    }
                                }
                                val audioFile = File(
                                    filePath.path,
                                    resources.getString(R.string.app_name) + " " + SimpleDateFormat("yyyy_MM_dd hh_mm_ss").format(
                                        Date()
                                    ) + ".mp3"
                                )
                                // MediaRecorder needs its audio source before the output format,
                                // and the format before the encoder, with prepare after all
                                // settings and before start. The settings here are 128000 bps, two
                                // channels and 44100 Hz. The source is the microphone.
                                recorder = MediaRecorder()
                                if (recorder != null) {
                                    recorder!!.reset()
                                }
                                if (recorder != null) {
                                    recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                                }
                                if (recorder != null) {
                                    recorder!!.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
                                }
                                if (recorder != null) {
                                    recorder!!.setOutputFile(audioFile.absolutePath)
                                }
                                if (recorder != null) {
                                    recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT)
                                }
                                if (recorder != null) {
                                    recorder!!.setAudioEncodingBitRate(128000)
                                }
                                if (recorder != null) {
                                    recorder!!.setAudioChannels(2)
                                }
                                if (recorder != null) {
                                    recorder!!.setAudioSamplingRate(44100)
                                }
                                if (recorder != null) {
                                    recorder!!.prepare()
                                }
                                if (recorder != null) {
                                    recorder!!.start()
                                }
                                Toast.makeText(
                                    this,
                                    getString(R.string.Recording_Started_Mixer),
                                    Toast.LENGTH_LONG
                                ).show()
                                // The timer, isRecording and the icon change only after prepare
                                // and start succeed. An exception above skips all of them, so the
                                // screen stays in the not-recording state.
                                startTimer()

                                isRecording = true
                                recordButton?.setImageResource(R.drawable.ic_recording_started)
                                recordTimeText?.visibility = View.VISIBLE
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                        } else try {
                            if (timer != null) {
                                timer!!.cancel()
                            }
                            lastTimerValue = -1
                            hiddenCues1 = 0
                            recordTimeText?.text = "00:00"
                            isRecording = false
                            if (recorder != null) {
                                recorder!!.stop()
                            }
                            if (recorder != null) {
                                recorder!!.release()
                            }
                            Toast.makeText(
                                this,
                                getString(R.string.Recording_Saved_mixer),
                                Toast.LENGTH_LONG
                            ).show()
                            recordButton?.setImageResource(R.drawable.ic_recording_stopped)
                            recordTimeText?.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Bands 0 and 4 are set to 300 mB and the rest to 0, and each bar re-reads the
                    // applied level plus 1500. That gives 1800 for bands 0 and 4 and 1500 for the
                    // others. bandCountA is 0 until a track is loaded, so the loop does nothing
                    // before that.
                    R.id.iv_reset_volumeA_rkappzia -> {
                        var i = 0
                        while (i < bandCountA) {
                            if (i != 0 && i != 4) {
                                equalizerA?.setBandLevel(
                                    i.toShort(),
                                    0.toShort()
                                )
                                bandASeekbars[i]?.setProgressAndThumb(
                                    equalizerA!!.getBandLevel(i.toShort()) + 1500
                                )
                            } else {
                                equalizerA?.setBandLevel(
                                    i.toShort(),
                                    300.toShort()
                                )
                                bandASeekbars[i]?.setProgressAndThumb(
                                    equalizerA!!.getBandLevel(i.toShort()) + 1500
                                )
                            }
                            i++
                        }
                    }
                    // Same reset as deck A, using equalizerB, bandCountB and bandBSeekbars.
                    R.id.iv_reset_volumeB_rkappzia -> {
                        var i = 0
                        while (i < bandCountB) {
                            if (i != 0 && i != 4) {
                                equalizerB?.setBandLevel(
                                    i.toShort(),
                                    0.toShort()
                                )
                                bandBSeekbars[i]?.setProgressAndThumb(
                                    equalizerB!!.getBandLevel(i.toShort()) + 1500
                                )
                            } else {
                                equalizerB?.setBandLevel(
                                    i.toShort(),
                                    300.toShort()
                                )
                                bandBSeekbars[i]?.setProgressAndThumb(
                                    equalizerB!!.getBandLevel(i.toShort()) + 1500
                                )
                            }
                            i++
                        }
                    }
                }
            }
            if (v.id == R.id.rl_diskA) {
                // Center of the disc layout
                val centerX = diskLayoutA!!.getWidth() / 2
                val centerY = diskLayoutA!!.getHeight() / 2

                // Get the touch position
                val touchX = event.getX()
                val touchY = event.getY()

                when (event.action) {
                    // Touch down slows nothing but sets speed and pitch to 5.75 for scratching,
                    // pauses a playing deck, stops the platter spin and stores the starting angle
                    // in tempo.
                    MotionEvent.ACTION_DOWN -> {
                        try {
                            applyLeftPitch(5.75f)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        if (players[0]!!.isPlaying) {
                            if (players[0] != null) {
                                players[0]!!.pause()
                            }
                        }
                        if (diskLayoutA != null) {
                            diskLayoutA!!.clearAnimation()
                        }
                        // Angle of the touch point around the disc center, in degrees
                        tempo = Math.toDegrees(
                            atan2(
                                (touchX - centerX).toDouble(),
                                (centerY - touchY).toDouble()
                            )
                        )
                    }

                    MotionEvent.ACTION_MOVE -> {

                        masterVolume = tempo
                        // atan2(dx, centerY - touchY) measures clockwise from twelve o'clock:
                        // straight above the centre is 0°, right is 90°, below is 180° and left is
                        // -90°. Screen y grows downward, which is why the centre comes first in
                        // that difference.
                        tempo = Math.toDegrees(
                            atan2(
                                (touchX - centerX).toDouble(),
                                (centerY - touchY).toDouble()
                            )
                        )
                        // touchedDeck must be set before rotateAndSeek, which uses it to pick the
                        // player to seek.
                        touchedDeck = 0
                        if (players[0] != null) {
                            players[0]!!.start()
                        }
                        // A growing angle (clockwise) passes backward = true, which seeks +800 ms;
                        // a shrinking one seeks -800 ms. Crossing the bottom of the platter
                        // reverses the sign: moving from 179° to -179° counts as decreasing.
                        if (masterVolume < tempo) {
                            rotateAndSeek(masterVolume, tempo, false, true)
                        } else {
                            rotateAndSeek(masterVolume, tempo, false, false)
                        }
                    }

                    // On release the angles are reset, the endless spin animation restarts, the
                    // deck is marked loaded and plays, and speed and pitch go back to the slider
                    // value speedA. The position bar is updated with fromUser false, so it does
                    // not seek.
                    MotionEvent.ACTION_UP -> {
                        tempo = 0.0
                        masterVolume = 0.0
                        diskLayoutA?.startAnimation(rotateAnimationA)
                        deck0Image?.setImageResource(R.drawable.mic_pause)
                        vuMeterA?.startMeter()
                        if (!players[0]!!.isPlaying) {
                            BaseActivity.startSpin(cueImageA)
                        }
                        deckALoaded = true
                        players[0]?.start()
                        startAudioService()
                        try {
                            applyLeftPitch(speedA)

                        } catch (e: java.lang.IllegalStateException) {
                            e.printStackTrace()
                        }
                        if (progressA != null) {
                            progressA!!.progress = players[0]!!.currentPosition
                        }
                    }
                }
            }
            // Mirror of the deck A platter, using diskLayoutB, players[1], applyRightPitch, speedB
            // and progressB.
            if (v.id == R.id.rl_diskB) {
                // Center of the disc layout
                val centerX = diskLayoutB!!.getWidth() / 2
                val centerY = diskLayoutB!!.getHeight() / 2

                // Get the touch position
                val touchX = event.getX()
                val touchY = event.getY()

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        try {
                            applyRightPitch(5.75f)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        if (players[1]!!.isPlaying) {
                            players[1]!!.pause()
                        }
                        if (diskLayoutB != null) {
                            diskLayoutB!!.clearAnimation()
                        }
                        tempo = Math.toDegrees(
                            atan2(
                                (touchX - centerX).toDouble(),
                                (centerY - touchY).toDouble()
                            )
                        )
                    }

                    MotionEvent.ACTION_MOVE -> {

                        masterVolume = tempo
                        tempo = Math.toDegrees(
                            atan2(
                                (touchX - centerX).toDouble(),
                                (centerY - touchY).toDouble()
                            )
                        )
                        touchedDeck = 1
                        if (players[1] != null) {
                            players[1]!!.start()
                        }
                        if (masterVolume < tempo) {
                            rotateAndSeek(masterVolume, tempo, true, true)
                        } else {
                            rotateAndSeek(masterVolume, tempo, true, false)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        tempo = 0.0
                        masterVolume = 0.0
                        diskLayoutB?.startAnimation(rotateAnimationB)
                        deck1Image?.setImageResource(R.drawable.mic_pause)
                        vuMeterB?.startMeter()
                        if (!players[1]!!.isPlaying) {
                            BaseActivity.startSpin(cueImageB)
                        }
                        deckBLoaded = true
                        players[1]?.start()
                        startAudioService()
                        try {
                            applyRightPitch(speedB)

                        } catch (e: java.lang.IllegalStateException) {
                            e.printStackTrace()
                        }
                        if (progressB != null) {
                            progressB!!.progress = players[1]!!.currentPosition
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
        // Returning true consumes ACTION_DOWN, so the view keeps receiving that gesture's MOVE and
        // UP events. Exceptions anywhere above are swallowed by the empty catch.
        return true
    }

    /**
     * Apply crossfade between two songs
     *
     * @param progress crossfader position from 0 to 100
     */
    fun applyCrossfade(progress: Int) {
        try {
            // Example: progress 25, with both volume bars at 12 of a maximum of 15, gives volumeA
            // = volumeB = 0.8. Deck A then gets 0.75 * 0.8 = 0.6 and deck B 0.25 * 0.8 = 0.2. At
            // 50 both decks get 0.4.
            val normalizedValue = progress.toFloat() / 100
            val volumeA = volumeSeekbar!!.progress.toFloat() / maxVolume
            val volumeB = volumeSeekbarB!!.progress.toFloat() / maxVolume
            for (i in 0 until 2) {
                // A null player makes the !! throw, which the outer catch logs, and the loop stops
                // at that deck.
                if (players[i]!!.isPlaying) {
                    when (i) {
                        0 -> {
                            val volume = ((1.0f - normalizedValue) * volumeA)
                            if (players[i] != null) players[i]!!.setVolume(
                                volume,
                                volume
                            )
                        }

                        1 -> {
                            val volume = volumeB * normalizedValue
                            if (players[i] != null) players[i]!!.setVolume(
                                volume,
                                volume
                            )
                        }
                    }
                    // A deck that was playing gets start again after its volume change, while a
                    // stopped deck only gets the new volume.
                    if (players[i] != null) players[i]!!.start()
                } else {
                    when (i) {
                        0 -> {
                            val volume = (1.0f - normalizedValue) * volumeA
                            if (players[i] != null) players[i]!!.setVolume(
                                volume,
                                volume
                            )
                        }

                        1 -> {
                            val volume = volumeB * normalizedValue
                            if (players[i] != null) players[i]!!.setVolume(
                                volume,
                                volume
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set channel volume
     *
     * @param progress volume seekbar position
     * @param index index of the player
     */
    fun adjustChannelVolume(progress: Int, index: Int) {
        // Deck 0 gets progress * (1 - x) / maxVolume and deck 1 gets progress * x / maxVolume,
        // where x is the crossfader position / 100. With progress 12, a maximum of 15 and the
        // fader at 50, both give 0.4, the same as applyCrossfade.
        val normalizedValue = crossfadeSeekbar!!.progress.toFloat() / 100
        if (players[index]!!.isPlaying) {
            if (players[index] != null) players[index]!!.pause()
            when (index) {
                0 -> {
                    val volume = progress *
                            (1.0f - normalizedValue) / maxVolume
                    if (players[index] != null) players[index]!!.setVolume(
                        volume,
                        volume
                    )
                }

                1 -> {
                    val volume =
                        progress * normalizedValue / maxVolume
                    if (players[index] != null) players[index]!!.setVolume(
                        volume,
                        volume
                    )
                }
            }
            // A playing deck is paused before its volume changes and then started again. A stopped
            // deck only gets the new volume.
            if (players[index] != null) players[index]!!.start()
        } else {
            when (index) {
                0 -> {
                    val volume = progress *
                            (1.0f - normalizedValue) / maxVolume
                    if (players[index] != null) players[index]!!.setVolume(
                        volume,
                        volume
                    )
                }

                1 -> {
                    val volume =
                        progress * normalizedValue / maxVolume
                    if (players[index] != null) players[index]!!.setVolume(
                        volume,
                        volume
                    )
                }
            }
        }
    }

    /**
     * @param playButtonId the id of the play/pause button view
     * @param indexIt      index of the player to pause or start
     */
    fun togglePlayback(playButtonId: Int, indexIt: Int) {
        // The button is looked up by id on each call. Both paths call startAudioService, so the
        // service hears about every play and pause. The cast or a null cueImage throws into the
        // catch and is only logged.
        try {
            val playButton = findViewById<View>(playButtonId) as ImageView
            // Pausing sets the meter level to 0, clears the handle animation and cancels the
            // platter spin. Starting restarts the meter, spins the handle and reattaches the
            // rotate animation to the platter.
            if (players[indexIt] != null && players[indexIt]!!.isPlaying) {
                players[indexIt]?.pause()
                playButton.setImageResource(R.drawable.mic_play)
                startAudioService()
                when (indexIt) {
                    0 -> {
                        if (vuMeterA != null) vuMeterA!!.level = 0
                        cueImageA!!.animation = null
                        if (rotateAnimationA != null) rotateAnimationA!!.cancel()
                    }

                    1 -> {
                        if (vuMeterB != null) vuMeterB!!.level = 0
                        cueImageB!!.animation = null
                        if (rotateAnimationB != null) rotateAnimationB!!.cancel()
                    }
                }
            } else {
                if (players[indexIt] != null) players[indexIt]!!.start()
                playButton.setImageResource(R.drawable.mic_pause)
                startAudioService()
                when (indexIt) {
                    0 -> {
                        vuMeterA?.startMeter()
                        BaseActivity.startSpin(cueImageA)
                        if (diskLayoutA != null) diskLayoutA!!.startAnimation(rotateAnimationA)
                    }

                    1 -> {
                        vuMeterB?.startMeter()
                        BaseActivity.startSpin(cueImageB)
                        if (diskLayoutB != null) diskLayoutB!!.startAnimation(rotateAnimationB)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds and shows the dialog asking the user to grant permissions
     */
    fun showPermissionDialog() {
        // The dialog cannot be cancelled, so back or an outside tap will not close it. Its only
        // button goes through GoToSettingsListener.
        val alertDialog: AlertDialog? =
            AlertDialog.Builder(this, R.style.AlertDialogCustom).create()
        alertDialog?.setTitle(getString(R.string.Grant_Permission))
        alertDialog?.setCancelable(false)
        alertDialog?.setMessage(getString(R.string.Please_grant_all_permissions))
        alertDialog?.setButton(
            AlertDialog.BUTTON_POSITIVE, getString(R.string.Go_to_setting),
            GoToSettingsListener(alertDialog, this@KTDJMixerActivity)
        )
        alertDialog?.show()
    }

    /**
     * Starts buying the locked album pack whose in-app id is [id] (the pack's id + 1000) through
     * Play billing. Where billing answers that no purchase can be made, the pack stays locked and
     * the user is told so.
     */
    fun inAppBilling(id: Int) {
        val client = BillingClient.newBuilder(this).enablePendingPurchases().build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Toast.makeText(this@KTDJMixerActivity, getString(R.string.mixer_pack_locked), Toast.LENGTH_LONG).show()
                }
                // The connection is ended inside the setup callback whatever the response, and
                // each call builds a new client, so no connection stays open between calls.
                client.endConnection()
            }

            // A disconnect is ignored; a new client is built on each call anyway.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Loads a free album pack onto the decks: the pack's first two tracks (assets under
     * MixerConstants.ASSET_MUSICS_PATH + [name]) go on deck A and deck B the way a track picked in
     * the library does, and the pack list closes.
     */
    fun purchaseAlbum(name: String) {
        val folder = MixerConstants.ASSET_MUSICS_PATH + name
        // A null asset listing returns before any toast or popping. An empty folder runs the loop
        // zero times but still shows the loaded toast and closes the pack list.
        val tracks = assets.list(folder) ?: return
        // minOf(2, size) loads at most two tracks. A pack with a single track fills deck A and
        // leaves deck B as it was.
        for (deck in 0 until minOf(2, tracks.size)) {
            // The decks play files, so the track is copied out of the assets first.
            val file = File(File(cacheDir, folder), tracks[deck])
            file.parentFile?.mkdirs()
            assets.open(folder + "/" + tracks[deck]).use { input -> file.outputStream().use { input.copyTo(it) } }
            // currentDeck must be set before the call because onActivityResult picks the deck from
            // it, not from the Intent.
            currentDeck = deck
            if (deck == 0) deckALoaded = true else deckBLoaded = true
            onActivityResult(1, RESULT_OK, Intent()
                .putExtra("selected_music_path", file.path)
                .putExtra("selected_music_name", file.nameWithoutExtension)
                .putExtra("selected_music_album", ""))
        }
        Toast.makeText(this, getString(R.string.Song_is_Loaded), Toast.LENGTH_SHORT).show()
        supportFragmentManager.popBackStack()
    }

    /**
     * Runs once from onCreate. It first finds the views and wires listeners, then releases players
     * left in the companion by an earlier instance, and only then creates fresh beat and sample
     * players, so the new players never collide with old ones.
     */
    fun bindViews() {
        muteButton = findViewById<View>(R.id.iv_other) as ImageView
        progressA = findViewById<View>(R.id.sb_diskA) as SeekBar
        recordButton = findViewById<View>(R.id.iv_recording_rkappzia) as ImageView
        recordTimeText = findViewById<View>(R.id.tv_duration) as TextView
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
            diskLayouts[diskIndex] = findViewById<View>(diskIds[diskIndex]) as RelativeLayout
            diskIndex++
        }
        effectsPanelB = findViewById<View>(R.id.ly_equalizer) as LinearLayout
        volumeSeekbar = findViewById<View>(R.id.vs_volumeA) as KTVolumeSeekbar
        labelA1 = findViewById<View>(R.id.tv_musicAA) as TextView
        // Five bars are bound before any equalizer exists, so they already have listeners.
        // onActivityResult rebuilds the array to the real band count.
        bandASeekbars = arrayOfNulls(5)
        for (bandIndex in 0..4) {
            bandASeekbars[bandIndex] = findViewById<View>(leftBandIds[bandIndex]) as KTCustomSeekbar
            bandASeekbars[bandIndex]?.setOnSeekBarChangeListener(this)
        }
        volumeSeekbarB = findViewById<View>(R.id.vs_volumeB) as KTVolumeSeekbar
        labelB1 = findViewById<View>(R.id.tv_musicBB) as TextView
        bandBSeekbars = arrayOfNulls(5)
        for (bandIndexB in 0..4) {
            bandBSeekbars[bandIndexB] = findViewById<View>(rightBandIds[bandIndexB]) as KTCustomSeekbar
            bandBSeekbars[bandIndexB]?.setOnSeekBarChangeListener(this)
        }
        eqPanelA = findViewById<View>(R.id.ly_loop_sound) as LinearLayout
        labelA2 = findViewById<View>(R.id.tv_musicAAA) as TextView
        labelB2 = findViewById<View>(R.id.tv_musicBBB) as TextView
        bpmPanelA = findViewById<View>(R.id.ly_slip_continueA) as LinearLayout
        bpmPanelB = findViewById<View>(R.id.ly_slip_continueB) as LinearLayout
        deckOneIcon = findViewById<View>(R.id.iv_slip_flipA) as ImageView
        deckTwoIcon = findViewById<View>(R.id.iv_slip_flipB) as ImageView
        deckOneLabel = findViewById<View>(R.id.tv_current_sliptimeA) as TextView
        deckTwoLabel = findViewById<View>(R.id.tv_current_sliptimeB) as TextView
        var beatIndex = 0
        while (beatIndex < beatTexts.size) {
            // Beat pads get a click listener, which reaches onClick's slip loops and from there
            // the loop toggles.
            beatTexts[beatIndex] = findViewById<View>(slipTextIds[beatIndex]) as TextView
            beatTexts[beatIndex]?.setOnClickListener(this)
            beatIndex++
        }
        beatTextA = findViewById<View>(R.id.tv_outA) as TextView
        beatTextB = findViewById<View>(R.id.tv_outB) as TextView
        cuesPanel = findViewById<View>(R.id.ly_cues_sound) as LinearLayout
        labelA3 = findViewById<View>(R.id.tv_musicAAAA) as TextView
        labelB3 = findViewById<View>(R.id.tv_musicBBBB) as TextView
        clearButtonA = findViewById<View>(R.id.iv_clearA) as ImageView
        clearButtonB = findViewById<View>(R.id.iv_clearB) as ImageView
        // Slot layouts and, further down, their close buttons are click targets handled by
        // breakPointClick.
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
            // Pads use a touch listener rather than a click listener, so a sample starts on finger
            // down in onTouch.
            padButtons[padIndex] = findViewById<View>(soundViewIds[padIndex]) as ImageView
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
        resetVolumeButtonB = findViewById<View>(R.id.iv_reset_volumeB_rkappzia) as ImageView
        deck1Image = findViewById<View>(R.id.iv_play_musicB_rkappzia) as ImageView
        addMusicButtonB = findViewById<View>(R.id.iv_add_musicB_rkappzia) as ImageView
        // Routes the hardware volume keys on this screen to the music stream, the same stream the
        // players are set to.
        volumeControlStream = AudioManager.STREAM_MUSIC
        // Players are shared statically, so release any left from an earlier instance first.
        for (playerIndex in players.indices) {
            if (players[playerIndex] != null) {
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
        // Appended to whatever beatLabels already holds. Because bindViews runs once per instance,
        // the list holds the fourteen divisions.
        beatLabels.addAll(beatDivisions.copyOf().toList())
        maxVolume = (getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        for (sampleIndex in samplePlayers.indices) {
            // MediaPlayer.create returns an already prepared player, or null if creation fails. A
            // null slot makes that pad's toggle throw into its try in onTouch.
            samplePlayers[sampleIndex] = MediaPlayer.create(this, soundResIds[sampleIndex])
            samplePlayers[sampleIndex]?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        pendingStartSample.fill(false, 0, pendingStartSample.size)
        for (beatPlayerIndex in players.indices) {
            // Deck players start as looping beats, so both platters have audio before any track is
            // picked.
            players[beatPlayerIndex] = MediaPlayer.create(this, beatResIds[beatPlayerIndex])
            players[beatPlayerIndex]?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            players[beatPlayerIndex]?.isLooping = true
            if (beatPlayerIndex == 0) {
                if (progressA != null) {
                    progressA!!.progress = (players[0] as MediaPlayer).duration
                }
            } else if (progressB != null) {
                progressB!!.progress = (players[1] as MediaPlayer).duration
            }
        }
        // Play flags are cleared after fresh players exist, so onResume does not restart anything
        // left over from an earlier instance.
        deckPlaying.fill(false)
        // Each deck gets its own Animation object, so cancelling deck A's spin in togglePlayback
        // does not stop deck B's.
        rotateAnimationA = AnimationUtils.loadAnimation(this, R.anim.rotate_disk_anim)
        rotateAnimationB = AnimationUtils.loadAnimation(this, R.anim.rotate_disk_anim)
        if (musicTitleA != null) {
            musicTitleA!!.isSelected = true
        }
        if (labelA1 != null) {
            labelA1!!.isSelected = true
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
        // Both volume bars use the stream maximum as their range and start at 85% of it. The
        // crossfader starts centred at 50 of 100.
        if (volumeSeekbar != null) {
            volumeSeekbar!!.max = maxVolume
        }
        if (volumeSeekbarB != null) {
            volumeSeekbarB!!.max = maxVolume
        }
        if (volumeSeekbar != null) {
            volumeSeekbar!!.progress = (maxVolume.toFloat() * 0.85f).toInt()
        }
        if (volumeSeekbarB != null) {
            volumeSeekbarB!!.progress = (maxVolume.toFloat() * 0.85f).toInt()
        }
        if (crossfadeSeekbar != null) {
            crossfadeSeekbar!!.max = 100
        }
        if (crossfadeSeekbar != null) {
            crossfadeSeekbar!!.progress = 50
        }
        // Seek-bar listeners are attached at the very end, after the starting progress values are
        // set, so those assignments do not reach onProgressChanged.
        if (recordButton != null) {
            recordButton!!.setOnTouchListener(this)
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
        if (resetVolumeButtonB != null) {
            resetVolumeButtonB!!.setOnTouchListener(this)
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

    // Mixer screen; the deck loop toggles update each deck's loop label, panel, icon and beat texts.
    fun toggleDeckOneLoop(beat: String) {
        // There are three cases. If the loop is off, set the label, capture the position and turn
        // the loop on. If it is on with the same beat, turn it off. If it is on with another beat,
        // only switch the label. For example, active on "1/4": a tap on "1/2" switches the label,
        // and a second tap on "1/2" ends the loop.
        if (!deckOneActive) {
            if (deckOneLabel != null) {
                deckOneLabel!!.text = beat
            }
            // The position is taken before the flag is set. A null players[0] throws here, before
            // the loop state changes.
            deckOnePosition = players[0]!!.currentPosition
            deckOneActive = true
            if (bpmPanelA != null) {
                bpmPanelA!!.setBackgroundResource(R.drawable.ic_current_loop_selected1)
            }
            if (deckOneLabel != null) {
                TextColorUtil.setTextColor(this, R.color.white, deckOneLabel!!)
            }

            if (deckOneIcon != null) {
                deckOneIcon!!.setColorFilter(resources.getColor(R.color.white))
            }

            if (beatTextA != null) {
                beatTextA!!.setBackgroundResource(R.drawable.ic_rect_selected)
            }

            if (beatTextA != null) {
                TextColorUtil.setTextColor(this, R.color.theme1_color, beatTextA!!)
            }
        } else if (deckOneLabel?.text.toString() == beat) {
            // Choosing the current beat again turns the loop off
            deckOneActive = false

            if (bpmPanelA != null) {
                bpmPanelA!!.setBackgroundResource(R.drawable.ic_current_loop_bg)
            }
            if (deckOneLabel != null) {
                TextColorUtil.setTextColor(this, R.color.txt_color, deckOneLabel!!)
            }
            if (deckOneIcon != null) {
                deckOneIcon!!.setColorFilter(resources.getColor(R.color.txt_color))
            }


            if (beatTextA != null) {
                beatTextA!!.setBackgroundResource(R.drawable.ic_rect)
            }
            if (beatTextA != null) {
                TextColorUtil.setTextColor(this, R.color.txt_color, beatTextA!!)
            }
        } else {
            if (deckOneLabel != null) {
                deckOneLabel!!.text = beat
            }
        }
        // Deck one owns the first six beat texts; highlight the one matching the active loop
        for (i in 0..5) {
            if (!deckOneActive) {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect)
                }

                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.txt_color, beatTexts[i]!!)
                }
            } else if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect_selected)
                }
                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.theme1_color, beatTexts[i]!!)
                }
            } else {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect)
                }

                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.txt_color, beatTexts[i]!!)
                }
            }
        }
        try {
            // Runs after every toggle, including a label change while the loop stays on, with the
            // same argument 7 that the deck one loop panel uses.
            AsyncTask.execute(ActionRunnable(this, 7))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Mirror of toggleDeckOneLoop for deck two: players[1], bpmPanelB, beatTextB, pads 6..11 and
     * theme2_color.
     */
    fun toggleDeckTwoLoop(beat: String) {
        if (!deckTwoActive) {
            if (deckTwoLabel != null) {
                deckTwoLabel!!.text = beat
            }
            deckTwoPosition = players[1]!!.currentPosition
            deckTwoActive = true

            if (bpmPanelB != null) {
                bpmPanelB!!.setBackgroundResource(R.drawable.ic_current_loop_selected2)
            }
            if (deckTwoLabel != null) {
                TextColorUtil.setTextColor(this, R.color.white, deckTwoLabel!!)
            }
            if (deckTwoIcon != null) {
                deckTwoIcon!!.setColorFilter(resources.getColor(R.color.white))
            }

            if (beatTextB != null) {
                beatTextB!!.setBackgroundResource(R.drawable.ic_rect_selected)
            }
            if (beatTextB != null) {
                TextColorUtil.setTextColor(this, R.color.theme2_color, beatTextB!!)
            }
        } else if (deckTwoLabel?.text.toString() == beat) {
            // Choosing the current beat again turns the loop off
            deckTwoActive = false

            if (bpmPanelB != null) {
                bpmPanelB!!.setBackgroundResource(R.drawable.ic_current_loop_bg)
            }

            if (deckTwoLabel != null) {
                TextColorUtil.setTextColor(this, R.color.txt_color, deckTwoLabel!!)
            }
            if (deckTwoIcon != null) {
                deckTwoIcon!!.setColorFilter(resources.getColor(R.color.txt_color))
            }

            if (beatTextB != null) {
                beatTextB!!.setBackgroundResource(R.drawable.ic_rect)
            }
            if (beatTextB != null) {
                TextColorUtil.setTextColor(this, R.color.txt_color, beatTextB!!)
            }
        } else {
            if (deckTwoLabel != null) {
                deckTwoLabel!!.text = beat
            }
        }
        // Deck two owns the last six beat texts; highlight the one matching the active loop
        for (i in 6..11) {
            if (!deckTwoActive) {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect)
                }
                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.txt_color, beatTexts[i]!!)
                }
            } else if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect_selected)
                }
                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.theme2_color, beatTexts[i]!!)
                }
            } else {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect)
                }
                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.txt_color, beatTexts[i]!!)
                }
            }
        }
        // Deck two's counterpart of the ActionRunnable call, with argument 8.
        AsyncTask.execute(ActionRunnable(this, 8))
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener. All handling happens in onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Companion fields belong to the class, not to one activity instance, so a new instance starts
     * with whatever a previous one left here, and these views and players stay referenced until
     * they are overwritten.
     *
     * Shared by every instance of this activity: index 0 is deck A, index 1 is deck B.
     *
     * Kept in the companion so other classes can reach these without an activity reference. They
     * outlive any single activity instance.
     *
     * These are shared by every instance of this activity and keep their values after an instance
     * is gone. Index 0 of players pairs with the A views and index 1 with the B views.
     */
    companion object {
        /**
         * One flag per deck; onResume starts a flagged deck and clears its flag. padStates refers
         * to this same array object, so writes through either name are visible through the other
         * as long as deckPlaying is not reassigned to a new array.
         */
        @JvmField
        var deckPlaying: BooleanArray = BooleanArray(2)
        /** The decks' playing flags, under the name the mixer's Java click handler reads them. */
        @JvmField
        val padStates: BooleanArray = deckPlaying
        /**
         * Index 0 is deck A and index 1 deck B, the same order as diskIds, beatResIds and
         * deckPlaying.
         *
         * Index 0 is deck A and index 1 is deck B, matching touchedDeck and currentDeck.
         *
         * Shared by all instances. Index 0 is deck one and index 1 is deck two.
         *
         * This is a single array shared across all instances and kept across activity recreation.
         * Index 0 drives deck one and index 1 drives deck two.
         */
        @JvmField
        var players: Array<MediaPlayer?> = arrayOfNulls<MediaPlayer>(2)
        /**
         * One flag per pad, indexed like samplePlayers. onResume starts each flagged pad once, and
         * bindViews sets them all to false.
         */
        @JvmField
        var pendingStartSample: BooleanArray = BooleanArray(12)
        /**
         * Holds 12 slots, the same count as soundResIds, soundViewIds, padButtons and
         * pendingStartSample.
         *
         * One slot per pad, indexed like soundViewIds.
         *
         * There is one sample player and one pending-start flag per pad, 12 of each, indexed like
         * padButtons.
         */
        @JvmField
        var samplePlayers: Array<MediaPlayer?> = arrayOfNulls<MediaPlayer>(12)
        /**
         * Either 0 or 1. The add, play and album-pack paths set it before a pick, and
         * onActivityResult uses it to choose the deck, player, labels and equalizer.
         */
        var currentDeck = 0
        /**
         * Becomes true when a track is picked, a platter is released or a pack is loaded. While it
         * is false, the deck's play button requests permissions instead of toggling playback.
         */
        var deckALoaded: Boolean = false
        var deckBLoaded: Boolean = false
        /**
         * The companion view references keep pointing at the last instance's views until the next
         * bindViews reassigns them.
         */
        var musicTitleA: TextView? = null
        var musicTitleB: TextView? = null
        var cueImageA: ImageView? = null
        @JvmField
        var cueImageB: ImageView? = null

        /**
         * Play buttons for deck A and deck B. The pitch functions and the platter release switch
         * them to the pause icon.
         */
        var deck0Image: ImageView? = null
        var deck1Image: ImageView? = null

        /**
         * Loaded in bindViews. The platter views start them when playback resumes, and
         * togglePlayback cancels them on pause.
         */
        var rotateAnimationA: Animation? = null
        var rotateAnimationB: Animation? = null
        var diskLayoutA: RelativeLayout? = null
        var diskLayoutB: RelativeLayout? = null
        /**
         * togglePlayback sets level to 0 on pause, and startMeter runs on play and on platter
         * release. bindViews sets roundedEdges to 0 on both.
         */
        var vuMeterA: KTVuMeterView? = null
        var vuMeterB: KTVuMeterView? = null

        // Adjusts tempo/pitch for the second deck.
        fun applyRightPitch(speed: Float) {
            try {
                // playbackParams needs API 23 or later. The same factor goes to speed and pitch,
                // so 1.2 makes deck two play 20% faster and higher. Any exception is swallowed
                // silently.
                val params = players[1]?.playbackParams
                params?.setSpeed(speed)
                params?.setPitch(speed)
                if (params != null) {
                    players[1]?.playbackParams = params
                }
                // The pause icon is set whenever no exception occurs, even when players[1] is
                // null.
                deck1Image?.setImageResource(R.drawable.mic_pause)
            } catch (e: Exception) {
            }
        }

        // Stops and releases all deck and sample players.
        @JvmStatic
        fun releaseAllPlayers() {
            // Each player has its own try, so one failure does not stop the others from being
            // released. Every slot is set to null, so later null checks skip it. Deck players get
            // reset before release; sample players do not.
            for (i in players.indices) {
                if (players[i] != null) {
                    try {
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
                // Same as applyRightPitch but for players[0] and deck0Image. Speed and pitch share
                // the factor, for example 0.5 at the lowest slider position.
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
