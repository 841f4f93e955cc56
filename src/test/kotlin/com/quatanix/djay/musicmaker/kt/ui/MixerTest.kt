/*
 * Drives the DJ mixer activity under Robolectric and checks what it did. Each test simulates taps,
 * drags or library results, then reads the MediaPlayer, MediaRecorder, dialog and toast shadows.
 * Helpers build the activity after writing the guide flag to shared preferences, grant
 * permissions, and feed a library reply into deck A. Tests read the activity's static players,
 * samplePlayers and deck flags, so the @After hook resets the static loaded flags. Setting a
 * player's seekDelay to -1 keeps a requested seek pending, so its target can be read from
 * pendingSeek, which reads -1 when nothing is pending.
 */
package com.quatanix.djay.musicmaker.kt.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDjLibraryActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTMyMixesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import unnamed.AudioService
import unnamed.AlbumAdapter

/** Jobs J89–J103 and J107–J109 (issue 12): the DJ mixer, its guide, recording and album packs. */
@RunWith(RobolectricTestRunner::class)
class MixerTest {

    /**
     * A getter rather than a stored value, so every access reads the application of the current
     * test's environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper's clock by ms and runs everything that falls due, so timers
     * fire at exact times. For example, runMillis(124) followed by runMillis(1) lands exactly on a
     * callback due at 125 ms.
     */
    private fun runMillis(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Seeks complete on the main looper. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds one synthetic event with zero down and event times and no meta state, and dispatches
     * it straight to the view. The default ACTION_DOWN at (1,1) is enough for views that react on
     * press.
     */
    private fun touch(view: View, action: Int = MotionEvent.ACTION_DOWN, x: Float = 1f, y: Float = 1f) =
        view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, y, 0))

    private fun musicFolder() = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), app.getString(R.string.app_name)
    )

    /** The mixer after its first-run guide was seen, so no guide covers it. */
    private fun controller(guideSeen: Boolean = true): ActivityController<KTDJMixerActivity> {
        // commit() writes synchronously, so the flag is stored before setup() creates the
        // activity. theGuideShowsOnceOnTheFirstRun shows that the activity reads and sets this
        // same key.
        app.getSharedPreferences("MY_PRE", 0).edit().putBoolean("isGuideDJMixer", guideSeen).commit()
        // setup() runs the activity through create, start, resume and visible, so the returned
        // controller holds an activity whose players already exist.
        return Robolectric.buildActivity(KTDJMixerActivity::class.java).setup()
    }

    /**
     * For tests that never pause or resume the activity themselves.
     */
    private fun mixer() = controller().get()

    private fun playDeckA(mixer: KTDJMixerActivity) {
        // The flag is static, so it is set before the tap and cleared again in unloadDecks.
        KTDJMixerActivity.deckALoaded = true
        touch(mixer.findViewById(R.id.iv_play_musicA_rkappzia))
    }

    /**
     * Grants recording together with both the older storage read and the per-media read
     * permissions, so the check passes whichever ones the activity asks for.
     */
    private fun grantLibraryPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /** Loads a track into deck A the way the library hands it back. */
    private fun loadDeckA(mixer: KTDJMixerActivity, name: String = "Song One"): Pair<Intent, File> {
        // Without these grants the add button shows the permission dialog instead of opening the
        // library, as addingATrackWithoutPermissionShowsTheGrantDialog shows.
        grantLibraryPermissions()
        touch(mixer.findViewById(R.id.iv_add_musicA_rkappzia))
        // The recorded request supplies the intent the caller inspects and the request code that
        // receiveResult needs to route the reply.
        val request = shadowOf(mixer).nextStartedActivityForResult
        // The file only has to exist. Its duration comes from the media info provider set in
        // @Before, not from its contents.
        val track = File(app.cacheDir, "$name.mp3").apply { writeText("x") }
        // Replays the reply into onActivityResult with the request's code. The extras carry the
        // path, the display name and an album-art URI.
        shadowOf(mixer).receiveResult(
            request.intent, Activity.RESULT_OK, Intent()
                .putExtra("selected_music_path", track.path)
                .putExtra("selected_music_name", name)
                .putExtra("selected_music_album", "content://media/external/audio/albumart/1")
        )
        return Pair(request.intent, track)
    }

    /**
     * Depth-first walk that gathers the text of every TextView under view. Views that are neither
     * text nor groups add nothing, so the result tells whether a caption is anywhere on screen.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Before
    fun players() {
        // Lets the public Music directory resolve for the recording test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Every data source reports a 1000 ms duration with no preparation delay. That is why the
        // deck seek bar's maximum is 1000, and why an 800 ms scratch jump stays inside the track.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun unloadDecks() {
        // These flags live on the activity class and would otherwise carry into later tests in the
        // same process.
        KTDJMixerActivity.deckALoaded = false
        KTDJMixerActivity.deckBLoaded = false
    }

    @Test
    fun playingADeckStartsThenUpdatesTheAudioService() {
        val mixer = mixer()
        playDeckA(mixer)
        // The first play tap must start AudioService with "start" under start_service. The second
        // tap pauses deck A and only sends "update" under update_service.
        val start = shadowOf(app).nextStartedService
        assertEquals(AudioService::class.java.name, start.component!!.className)
        assertEquals("start", start.getStringExtra("start_service"))
        touch(mixer.findViewById(R.id.iv_play_musicA_rkappzia))
        assertFalse(KTDJMixerActivity.players[0]!!.isPlaying)
        assertEquals("update", shadowOf(app).nextStartedService.getStringExtra("update_service"))
    }

    @Test
    fun addingATrackWithoutPermissionShowsTheGrantDialog() {
        val mixer = mixer()
        touch(mixer.findViewById(R.id.iv_add_musicA_rkappzia))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(mixer.getString(R.string.Grant_Permission), shadowOf(dialog).title.toString())
        val go = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // calculateContrast returns 1 for identical colours and 21 for black on white, so the
        // bound of 2 only rejects text nearly as light as the dialog.
        assertTrue(ColorUtils.calculateContrast(go.currentTextColor, Color.WHITE) > 2) // readable on the white dialog
        // Nothing is launched while permission is missing.
        assertNull(shadowOf(mixer).nextStartedActivity)
    }

    @Test
    fun aTrackPickedInTheLibraryLoadsIntoTheDeck() {
        val mixer = mixer()
        val (request, track) = loadDeckA(mixer)
        assertEquals(KTDjLibraryActivity::class.java.name, request.component!!.className)
        assertEquals("Song One", mixer.findViewById<TextView>(R.id.tv_musicA).text.toString())
        // Both deck-A title views show the name from the reply's selected_music_name extra.
        assertEquals("Song One", mixer.findViewById<TextView>(R.id.tv_musicAA).text.toString())
        val deckA = KTDJMixerActivity.players[0]!!
        assertEquals(DataSource.toDataSource(track.path), shadowOf(deckA).dataSource)
        assertTrue(deckA.isLooping)
        // Matches the 1000 ms duration the media info provider gives every track.
        assertEquals(1000, mixer.findViewById<SeekBar>(R.id.sb_diskA).max)
    }

    @Test
    fun scratchingTheDiscHoldsSeeksAndResumes() {
        val mixer = mixer()
        playDeckA(mixer)
        val disc = mixer.findViewById<View>(R.id.rl_diskA)
        val deckA = KTDJMixerActivity.players[0]!!
        // A press on the disc pauses the deck. No time has passed, so held stays near 0 and held +
        // 800 fits inside the 1000 ms track.
        touch(disc, MotionEvent.ACTION_DOWN, 0f, -10f)
        assertFalse(deckA.isPlaying)
        val held = deckA.currentPosition
        shadowOf(deckA).seekDelay = -1
        // Every fourth clockwise move jumps 800 ms forward.
        for (i in 1..3) touch(disc, MotionEvent.ACTION_MOVE, 10f * i, 0f)
        // Three clockwise moves are not yet enough to request a seek.
        assertEquals(-1, shadowOf(deckA).pendingSeek)
        touch(disc, MotionEvent.ACTION_MOVE, 40f, 0f)
        // The fourth move requests a seek to held + 800.
        assertEquals(held + 800, shadowOf(deckA).pendingSeek)
        touch(disc, MotionEvent.ACTION_UP, 10f, 0f)
        // Lifting the finger resumes playback.
        assertTrue(deckA.isPlaying)
    }

    @Test
    fun crossfaderAndDeckVolumesSetThePlayerVolumes() {
        val mixer = mixer()
        val crossfader = mixer.findViewById<SeekBar>(R.id.sb_both_disk_volume)
        val volumeA = mixer.findViewById<SeekBar>(R.id.vs_volumeA)
        val volumeB = mixer.findViewById<SeekBar>(R.id.vs_volumeB)
        // Defaults are checked before any change: crossfader centred at 50, deck A bar at 85% of
        // maxVolume.
        assertEquals(50, crossfader.progress)
        assertEquals((mixer.maxVolume * 0.85f).toInt(), volumeA.progress)
        crossfader.progress = 25
        val deckA = shadowOf(KTDJMixerActivity.players[0]!!)
        val deckB = shadowOf(KTDJMixerActivity.players[1]!!)
        // Worked example at crossfader 25: deck A gets (100 - 25) / 100 = 0.75 and deck B gets 25
        // / 100 = 0.25. Each factor is multiplied by its deck bar's share of maxVolume.
        assertEquals(0.75f * volumeA.progress / mixer.maxVolume, deckA.leftVolume, 0.001f)
        assertEquals(0.25f * volumeB.progress / mixer.maxVolume, deckB.rightVolume, 0.001f)
        volumeA.progress = mixer.maxVolume
        // With deck A's bar at maxVolume its share is 1, leaving only the crossfader's 0.75.
        assertEquals(0.75f, deckA.leftVolume, 0.001f)
        crossfader.progress = 100
        // The crossfader fully over to B silences deck A whatever its bar says.
        assertEquals(0f, deckA.leftVolume, 0.001f)
    }

    /** A finger drag along an upright bar's column, bottom to top (or top to bottom), as the window gets it. */
    private fun dragUpright(bar: View, up: Boolean) {
        // Coordinates come from the parent column, so the drag spans the column's full height in
        // window coordinates.
        val column = bar.parent as View
        val at = IntArray(2).also { column.getLocationInWindow(it) }
        val x = at[0] + column.width / 2f
        // Starts one pixel inside the bottom edge and ends one pixel inside the top. A downward
        // drag reverses the pair.
        val (from, to) = listOf(at[1] + column.height - 1f, at[1] + 1f).let { if (up) it else it.reversed() }
        // Press, a move to the midpoint, a move to the end, and a release at the end.
        val path = listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
        // Sent through the root view so the window's hit-testing chooses the receiver, as it would
        // for a real finger.
        for ((action, y) in path) bar.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, y, 0))
    }

    @Test
    fun draggingTheUprightVolumeBarUpAndDownSetsTheDeckVolume() {
        val mixer = mixer()
        val volumeA = mixer.findViewById<SeekBar>(R.id.vs_volumeA)
        val deckA = shadowOf(KTDJMixerActivity.players[0]!!)
        dragUpright(volumeA, up = true)
        assertEquals(mixer.maxVolume, volumeA.progress)
        // A full upward drag sets maxVolume. With the crossfader still at its default 50, deck A
        // gets 0.5 × 1 = 0.5.
        assertEquals(0.5f, deckA.leftVolume, 0.001f)
        dragUpright(volumeA, up = false)
        // A full downward drag takes the bar to the bottom, silencing deck A.
        assertEquals(0f, deckA.leftVolume, 0.001f)
    }

    @Test
    fun tempoMapsProgressToSpeedAndSeekMovesTheDeck() {
        val mixer = mixer()
        mixer.findViewById<SeekBar>(R.id.vs_speedA_rkappzia).progress = 100
        // The tempo bar's ends map to speeds of 1.5 at progress 100 and 0.5 at progress 0.
        assertEquals(1.5f, mixer.speedA, 0.001f)
        mixer.findViewById<SeekBar>(R.id.vs_speedA_rkappzia).progress = 0
        assertEquals(0.5f, mixer.speedA, 0.001f)
        val seek = mixer.findViewById<SeekBar>(R.id.sb_diskA)
        val deckA = shadowOf(KTDJMixerActivity.players[0]!!)
        deckA.seekDelay = -1
        // A user change of the deck seek bar seeks the player to that progress in ms.
        mixer.onProgressChanged(seek, 400, true)
        assertEquals(400, deckA.pendingSeek)
        // Completes the seek so that pendingSeek reads -1 again before the next check.
        deckA.invokeSeekCompleteListener()
        // Progress set from code does not seek.
        mixer.onProgressChanged(seek, 700, false)
        // With fromUser false no seek is requested, so pendingSeek reads -1.
        assertEquals(-1, deckA.pendingSeek)
    }

    @Test
    fun equalizerBandsFollowTheirBarsAndResetSetsTheCurve() {
        val mixer = mixer()
        loadDeckA(mixer)
        val equalizer = mixer.equalizerA!!
        val band2 = mixer.findViewById<SeekBar>(R.id.vs_left_band2)
        band2.progress = 1000
        // The bar named band2 drives band index 1. A full bar reads -500 there.
        assertEquals((-500).toShort(), equalizer.getBandLevel(1))
        touch(mixer.findViewById(R.id.iv_reset_volumeA_rkappzia))
        // Reset writes a fixed curve: 300 on the outer bands 0 and 4, and 0 on bands 1 and 2.
        assertEquals(300.toShort(), equalizer.getBandLevel(0))
        assertEquals(0.toShort(), equalizer.getBandLevel(1))
        assertEquals(300.toShort(), equalizer.getBandLevel(4))
        assertEquals(0.toShort(), equalizer.getBandLevel(2))
    }

    @Test
    fun panelsOpenOneAtATime() {
        val mixer = mixer()
        val panels = listOf(R.id.ly_cues_sound, R.id.ly_equalizer, R.id.ly_loop_sound, R.id.ly_other_sound)
        val buttons = listOf(R.id.iv_cues_sound, R.id.iv_equalizer, R.id.iv_loop_sound, R.id.iv_other_sound)
        for (i in buttons.indices) {
            touch(mixer.findViewById(buttons[i]))
            // After each button tap exactly the matching panel is visible, and the disc area is
            // hidden.
            assertEquals(listOf(i), panels.indices.filter { mixer.findViewById<View>(panels[it]).visibility == View.VISIBLE })
            assertEquals(View.GONE, mixer.findViewById<View>(R.id.rl_disk).visibility)
        }
        // Tapping the open panel's button again closes it and brings the disc back.
        touch(mixer.findViewById(R.id.iv_other_sound))
        assertEquals(View.GONE, mixer.findViewById<View>(R.id.ly_other_sound).visibility)
        assertEquals(View.VISIBLE, mixer.findViewById<View>(R.id.rl_disk).visibility)
    }

    @Test
    fun cuePointsStoreJumpAndClear() {
        val mixer = mixer()
        playDeckA(mixer)
        val deckA = KTDJMixerActivity.players[0]!!
        // 300 ms of playback moves deck A's position before the cue is stored.
        runMillis(300)
        val cue = mixer.findViewById<View>(R.id.rl_breakpoint_A1)
        val time = mixer.findViewById<TextView>(R.id.tv_breakpoint_timeA1)
        // The first click on an empty cue stores the current position, shown in ms.
        cue.performClick()
        val stored = time.text.toString().toInt()
        assertTrue(stored >= 0)
        shadowOf(deckA).seekDelay = -1
        runMillis(200)
        cue.performClick()
        assertEquals(stored.toString(), time.text.toString())
        // A click on a stored cue leaves the stored text alone and seeks back to that position.
        assertEquals(stored, shadowOf(deckA).pendingSeek)
        mixer.findViewById<View>(R.id.iv_clearA).performClick()
        val close = mixer.findViewById<View>(R.id.iv_closeloop_A1)
        // Clear mode reveals the cue's close icon.
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertEquals("", time.text.toString())
        // Closing empties the cue's time and hides the icon again.
        assertEquals(View.GONE, close.visibility)
    }

    @Test
    fun beatLoopJumpsBackEveryDivisionAndItsLengthSteps() {
        val mixer = mixer()
        playDeckA(mixer)
        val deckA = KTDJMixerActivity.players[0]!!
        runMillis(100)
        val start = deckA.currentPosition
        mixer.findViewById<View>(R.id.tv_slipA1).performClick()
        assertTrue(mixer.deckOneActive)
        // Tapping the slip button starts the loop and records the current position as its start.
        assertEquals(start, mixer.deckOnePosition)
        shadowOf(deckA).seekDelay = -1
        assertEquals("1/8", mixer.deckOneLabel!!.text.toString())
        Thread.sleep(300) // ActionRunnable is handed to AsyncTask's executor.
        // 1/8 sits at index 3 of the divisions, a 125 ms loop.
        assertEquals(125, mixer.loopDurations[mixer.beatDivisions.indexOf("1/8")])
        runMillis(124)
        // One ms before the 125 ms loop length, no jump has been requested yet.
        assertEquals(-1, shadowOf(deckA).pendingSeek)
        runMillis(1)
        // At exactly 125 ms the deck is sent back to the loop start.
        assertEquals(start, shadowOf(deckA).pendingSeek)
        // Completes the jump so that later checks start with nothing pending.
        shadowOf(deckA).invokeSeekCompleteListener()
        mixer.findViewById<View>(R.id.iv_nextA).performClick()
        // Next steps the loop to the following division, 1/8 to 1/4.
        assertEquals("1/4", mixer.deckOneLabel!!.text.toString())
        mixer.findViewById<View>(R.id.tv_inA).performClick()
        // In steps back to the previous division.
        assertEquals("1/8", mixer.deckOneLabel!!.text.toString())
        mixer.findViewById<View>(R.id.tv_outA).performClick()
        assertFalse(mixer.deckOneActive)
        runMillis(500)
        // Out stops the loop, so no jump comes even 500 ms later.
        assertEquals(-1, shadowOf(deckA).pendingSeek)
    }

    @Test
    fun samplePadsTogglePlayAndRewind() {
        val mixer = mixer()
        val pad = mixer.findViewById<View>(R.id.iv_soundV1)
        val sample = KTDJMixerActivity.samplePlayers[0]!!
        touch(pad)
        // The first touch starts the pad's sample.
        assertTrue(sample.isPlaying)
        runMillis(200)
        shadowOf(sample).seekDelay = -1
        touch(pad)
        assertFalse(sample.isPlaying)
        // The second touch pauses the sample and rewinds it to 0.
        assertEquals(0, shadowOf(sample).pendingSeek)
    }

    @Test
    fun recordingTheMixWritesToTheAppMusicFolderWithATimer() {
        val mixer = mixer()
        val record = mixer.findViewById<View>(R.id.iv_recording_rkappzia)
        touch(record)
        val recorder = shadowOf(mixer.recorder!!)
        // The first tap starts a recorder.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        val output = File(recorder.outputPath)
        assertEquals(musicFolder(), output.parentFile)
        // The file is named after app_name followed by a space, ends in .mp3, and sits in the
        // app's Music subfolder.
        assertTrue(output.name.startsWith(mixer.getString(R.string.app_name) + " ") && output.name.endsWith(".mp3"))
        runMillis(2500)
        // The timer shows whole elapsed seconds as mm:ss, so 2500 ms reads 00:02.
        assertEquals("00:02", mixer.findViewById<TextView>(R.id.tv_duration).text.toString())
        touch(record)
        // The second tap stops and releases the recorder and confirms with a toast.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        assertEquals(mixer.getString(R.string.Recording_Saved_mixer), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myMixesOpensTheMixesList() {
        val mixer = mixer()
        mixer.findViewById<View>(R.id.iv_mixes_list_rkappzia).performClick()
        val opened = shadowOf(mixer).nextStartedActivityForResult
        assertEquals(KTMyMixesActivity::class.java.name, opened.intent.component!!.className)
        assertEquals("MusicMixerActivity", opened.intent.getStringExtra("TAG"))
        // The mixes list opens for result with request code 1 and "MusicMixerActivity" under TAG.
        assertEquals(1, opened.requestCode)
    }

    @Test
    fun theGuideShowsOnceOnTheFirstRun() {
        val mixer = controller(guideSeen = false).get()
        // The first run writes the seen flag back as true during setup.
        assertTrue(app.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getBoolean("isGuideDJMixer", false))
        assertTrue(mixer.getString(R.string.Tap_here_to_record_music) in texts(mixer.window.decorView))
        val again = mixer()
        // A second mixer built in the same test reads the now-true flag and shows no guide.
        assertFalse(again.getString(R.string.Tap_here_to_record_music) in texts(again.window.decorView))
    }

    /** A finger tap on the guide's circle around [view], as the window gets it. */
    private fun tapGuideOn(view: View) {
        // Aims at the centre of view in window coordinates and sends the tap through the root
        // view, so the guide overlay receives it first.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        // Runs the work posted by the guide so that its next step is on screen before the caller
        // checks.
        idle()
    }

    @Test
    fun theGuidesLastStepHandsItsTapOnToDeckA() {
        val mixer = controller(guideSeen = false).get()
        tapGuideOn(mixer.findViewById(R.id.iv_recording_rkappzia))
        tapGuideOn(mixer.findViewById(R.id.iv_other))
        // After the record and other steps, the guide moves on to deck A's play button.
        assertTrue(mixer.getString(R.string.Tap_here_to_play_Deck_A) in texts(mixer.window.decorView))
        KTDJMixerActivity.deckALoaded = true
        tapGuideOn(mixer.findViewById(R.id.iv_play_musicA_rkappzia))
        assertFalse(mixer.getString(R.string.Tap_here_to_play_Deck_A) in texts(mixer.window.decorView))
        // The last guide tap both dismisses the guide and reaches deck A's play button, starting
        // playback.
        assertTrue(KTDJMixerActivity.players[0]!!.isPlaying)
    }

    @Test
    fun backWhileRecordingAsksBeforeLeaving() {
        val mixer = mixer()
        touch(mixer.findViewById(R.id.iv_recording_rkappzia))
        mixer.onBackPressed()
        // Back while recording does not finish the activity. It shows a confirmation dialog
        // instead.
        assertFalse(mixer.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnyes).performClick()
        assertTrue(mixer.isFinishing)
        // Confirming with yes finishes the activity and clears the static player slot.
        assertNull(KTDJMixerActivity.players[0])
    }

    @Test
    fun resumeRestartsTheFlaggedDecks() {
        val controller = controller()
        val deckA = KTDJMixerActivity.players[0]!!
        controller.pause()
        // Flags deck A as playing while the activity is paused.
        KTDJMixerActivity.deckPlaying[0] = true
        controller.resume()
        assertTrue(deckA.isPlaying)
        assertFalse(KTDJMixerActivity.deckPlaying[0])
        // Resume restarts only the flagged deck and clears its flag. Unflagged deck B stays
        // stopped.
        assertFalse(KTDJMixerActivity.players[1]!!.isPlaying)
    }

    private fun openPacks(mixer: KTDJMixerActivity): RecyclerView {
        mixer.findViewById<View>(R.id.tv_album_packs).performClick()
        // Runs the posted work that puts the packs grid on screen.
        shadowOf(Looper.getMainLooper()).idle()
        val grid = mixer.findViewById<RecyclerView>(R.id.recyclerView)
        grid.measure(0, 0)
        // RecyclerView binds view holders only during layout, so an explicit measure and layout
        // lets findViewHolderForAdapterPosition return them.
        grid.layout(0, 0, 1080, 1920)
        return grid
    }

    @Test
    fun albumPacksListSevenAndTheFreeOneLoadsOntoTheDecks() {
        val mixer = mixer()
        val grid = openPacks(mixer)
        assertEquals(7, grid.adapter!!.itemCount)
        val basic = grid.findViewHolderForAdapterPosition(0) as AlbumAdapter.AlbumViewHolder
        assertEquals(View.GONE, basic.lock.visibility)
        basic.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pack = File(mixer.cacheDir, "musics/Basic")
        // The free first pack loads basic_beat_1 onto deck A and basic_beat_2 onto deck B, both
        // from the cache's musics/Basic folder.
        assertEquals(DataSource.toDataSource(File(pack, "basic_beat_1.mp3").path), shadowOf(KTDJMixerActivity.players[0]!!).dataSource)
        assertEquals(DataSource.toDataSource(File(pack, "basic_beat_2.mp3").path), shadowOf(KTDJMixerActivity.players[1]!!).dataSource)
        assertEquals(mixer.getString(R.string.Song_is_Loaded), ShadowToast.getTextOfLatestToast())
        // After loading, the grid is no longer in the activity's views.
        assertNull(mixer.findViewById<View>(R.id.recyclerView))
    }

    @Test
    fun aLockedPackStaysLockedWhenBillingIsUnavailable() {
        val mixer = mixer()
        val grid = openPacks(mixer)
        val rock = grid.findViewHolderForAdapterPosition(1) as AlbumAdapter.AlbumViewHolder
        assertEquals(View.VISIBLE, rock.lock.visibility)
        val deckA = KTDJMixerActivity.players[0]
        rock.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mixer.getString(R.string.mixer_pack_locked), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, rock.lock.visibility)
        // Identity comparison (===) shows deck A still holds the very same player object, so the
        // locked pack loaded nothing.
        assertTrue(deckA === KTDJMixerActivity.players[0])
    }

}
