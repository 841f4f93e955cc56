/*
 * Robolectric tests that drive the stage activity through its views and check the results on the
 * shadows: the SoundPool's played resources, the recorder's and player's steps, files under
 * Documents/drumset, the latest toast and dialog, and the song MediaPlayer. Each stage test calls
 * openStage first. It waits for the drums, reports every sound as loaded and pauses animation
 * frames. After that, hit, recordPattern and runMillis share one main-looper clock, so every delay
 * a test asserts is looper time, not wall time. The instruments and Ludwig tests build their own
 * activities and need none of this.
 */
package com.quatanix.djay.musicmaker.kt.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTLudwingDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.instruments.InstrumentsScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.SampleListDialog
import java.io.File
import java.time.Duration

/** Jobs J30 and J35–J43: the instruments' permissions, a hit on the stage, its record/play/save/list/song bar, and the Ludwig kit. */
@RunWith(RobolectricTestRunner::class)
class StageTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Recomputed from the public Documents directory on each use. The save test lists it to find
     * what the stage wrote, and the list tests seed it by hand.
     */
    private val drumsetFolder
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "drumset")

    /**
     * Moves the main looper's fake clock on by ms and runs every task due by then, so the drum
     * player's delayed steps fire here rather than on their own.
     */
    private fun runMillis(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Down time and event time are both now, and the event carries a single pointer, so an
        // ACTION_POINTER_DOWN sent through here names pointer index 0; x and y are in the target
        // view's own coordinates.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Before
    fun mediaAndStorage() {
        // Every MediaPlayer reports a 1000 ms duration and a 0 ms preparation delay, which is why
        // the song-bar test's runMillis(0) is enough for the picked song to be prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Reports external storage as mounted for the save and list tests, which read and write
        // files under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /** The basic kit with its sounds loaded and touch_view listening, as after the window gets focus. */
    private fun openStage(): KTStageActivity {
        // Set on the activity class before it is built, because a static keeps whatever an earlier
        // test in the same class loader left in it.
        KTStageActivity.layoutExtraKey = 0
        val intent = Intent(app, KTStageActivity::class.java).putExtra("0", 0)
        val controller = Robolectric.buildActivity(KTStageActivity::class.java, intent).setup()
        val stage = controller.get()
        controller.windowFocusChanged(true)
        val until = System.currentTimeMillis() + 10_000
        // Sleeping does not run the main looper, so while this loop waits only another thread can
        // set drums; it gives up after 10 s of wall time, and the forEach below then fails.
        while (stage.drums == null && System.currentTimeMillis() < until) Thread.sleep(20)
        // A second of looper time then runs whatever was posted to the main thread in the
        // meantime.
        runMillis(1000)
        // Robolectric's SoundPool shadow does not report loads by itself, so each drum's sounds
        // are marked loaded by hand; a sound2ResId of -1 marks a drum with a single sound, and
        // loaded must be true before any hit counts.
        val pool = shadowOf(stage.drumSounds.soundPool)
        stage.drums.forEach { drum ->
            pool.notifyResourceLoaded(drum.soundResId, true)
            if (drum.sound2ResId != -1) pool.notifyResourceLoaded(drum.sound2ResId, true)
        }
        assertTrue(stage.loaded)
        // From here animation frames run when the clock reaches them instead of moving it on, so hit times are exact.
        ShadowChoreographer.setPaused(true)
        return stage
    }

    /** Touches drum [index] on its upper (or lower) half. */
    private fun hit(stage: KTStageActivity, index: Int, lower: Boolean = false) {
        val drum = stage.drums[index]
        // Keeping the point two pixels inside the top or bottom edge keeps it within the bounds. A
        // lower-half hit is what records altDrum 1 and later plays sound2ResId, as the record and
        // play tests show with drum 0.
        val y = if (lower) drum.bounds.bottom - 2f else drum.bounds.top + 2f
        // The event goes to touch_view at the drum's horizontal centre, so drum bounds are taken
        // in touch_view's coordinates.
        touch(stage.findViewById(R.id.touch_view), MotionEvent.ACTION_DOWN, drum.bounds.centerX().toFloat(), y)
    }

    /** Records hi-hat low, 150 ms, crash, 250 ms, hi-hat high, and stops. */
    private fun recordPattern(stage: KTStageActivity) {
        val record = stage.findViewById<View>(R.id.imageView1)
        // The first click starts the recorder and an animation on the button; the second click at
        // the end stops both.
        record.performClick()
        assertTrue(stage.recorder.recording)
        assertNotNull(record.animation)
        hit(stage, 0, lower = true)
        // The looper time between hits becomes each step's delay, giving 150 and then 250 here.
        runMillis(150)
        hit(stage, 1)
        runMillis(250)
        hit(stage, 0)
        record.performClick()
    }

    /**
     * Opening the screen is enough to raise the request; lastRequestedPermission holds just the
     * latest request, with code 0.
     */
    @Test
    fun instrumentsAsksForStorageAndMicrophoneOnOpen() {
        val instruments = Robolectric.buildActivity(InstrumentsScreenActivity::class.java).setup().get()
        val request = shadowOf(instruments).lastRequestedPermission
        assertEquals(0, request.requestCode)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        assertTrue(request.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    @Test
    fun touchingADrumPlaysItsSound() {
        val stage = openStage()
        val drum = stage.drums.last()
        assertFalse(drum.bounds.isEmpty)
        hit(stage, stage.drums.size - 1)
        assertTrue(shadowOf(stage.drumSounds.soundPool).wasResourcePlayed(drum.soundResId))
    }

    @Test
    fun recordingTurnsHitsIntoStepsWithDelaysToTheNextHit() {
        val stage = openStage()
        recordPattern(stage)
        assertFalse(stage.recorder.recording)
        assertEquals(app.getString(R.string.Recoding_Stop), ShadowToast.getTextOfLatestToast())
        assertNull(stage.recordButton.animation)
        // Each step is flattened to drum, altDrum, time. The lower hi-hat hit gives [0, 1, 150],
        // the crash gives [1, 0, 250], and the last hit gets -1 because nothing follows it.
        val steps = stage.drumPlayer.steps.map { listOf(it.drum.toLong(), it.altDrum.toLong(), it.time) }
        assertEquals(listOf(listOf(0L, 1L, 150L), listOf(1L, 0L, 250L), listOf(0L, 0L, -1L)), steps)
    }

    @Test
    fun playRunsTheStepsInOrderWithTheirDelays() {
        val stage = openStage()
        recordPattern(stage)
        val pool = shadowOf(stage.drumSounds.soundPool)
        val hiHat = stage.drums[0]
        val crash = stage.drums[1]
        // Drops the sounds played while recording so that only playback is checked.
        pool.clearPlayed()
        stage.findViewById<View>(R.id.play_control).performClick()
        assertTrue(stage.drumPlayer.playing)
        // The first step sounds on the click itself, before any looper time runs.
        assertTrue(pool.wasResourcePlayed(hiHat.sound2ResId))
        assertFalse(pool.wasResourcePlayed(crash.soundResId))
        // Running 149 ms and then 1 ms pins the crash to exactly 150 ms after the first step; this
        // holds because animation frames were paused in openStage.
        runMillis(149)
        assertFalse(pool.wasResourcePlayed(crash.soundResId))
        runMillis(1)
        assertTrue(pool.wasResourcePlayed(crash.soundResId))
        assertFalse(pool.wasResourcePlayed(hiHat.soundResId))
        runMillis(250)
        assertTrue(pool.wasResourcePlayed(hiHat.soundResId))
        // After the last step the player stops by itself and the button shows its play icon again.
        assertFalse(stage.drumPlayer.playing)
        assertEquals(R.drawable.ic_play_drums, shadowOf(stage.playButton.drawable).createdFromResId)
    }

    @Test
    fun saveWritesThePatternIntoDrumsetAndSaysSo() {
        val stage = openStage()
        recordPattern(stage)
        stage.findViewById<View>(R.id.imageView3).performClick()
        // single() fails unless the folder holds exactly one file after one save.
        val saved = drumsetFolder.listFiles()!!.single()
        // Each step is one line, "drum altDrum time", in recorded order, ending with the -1 step.
        assertEquals("0 1 150\n1 0 250\n0 0 -1\n", saved.readText())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.textView).text.contains(saved.absolutePath))
        dialog.findViewById<View>(R.id.ok).performClick()
        Thread.sleep(2) // a file is named by the wall clock's millisecond
        stage.findViewById<View>(R.id.imageView3).performClick()
        stage.onPrepareDialog(0, dialog) // as a device's showDialog does each time (Robolectric's only for a new dialog)
        // This also fails unless the second save added exactly one new file beside the first.
        val second = drumsetFolder.listFiles()!!.single { it != saved }
        assertTrue(dialog.findViewById<TextView>(R.id.textView).text.contains(second.absolutePath))
    }

    @Test
    fun listShowsSavedPatternsPlaysATappedOneAndDeletesWithItsIcon() {
        val stage = openStage()
        drumsetFolder.mkdirs()
        // Only this file is expected in the list; the .wav file and the directory named sub.txt
        // must both be left out.
        val pattern = File(drumsetFolder, "drums_1.txt").apply { writeText("1 0 100\n2 0 -1\n") }
        File(drumsetFolder, "notes.wav").writeText("x")
        File(drumsetFolder, "sub.txt").mkdir()
        val pool = shadowOf(stage.drumSounds.soundPool)

        stage.findViewById<View>(R.id.imageView4).performClick()
        val list = ShadowDialog.getLatestDialog() as SampleListDialog
        assertTrue(list.isShowing)
        assertEquals(listOf(pattern), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Tapping a row dismisses the dialog and plays the file from its first line: drum 1 at
        // once, then drum 2 after the 100 ms that line gives.
        list.listView.performItemClick(null, 0, 0)
        assertFalse(list.isShowing)
        assertTrue(pool.wasResourcePlayed(stage.drums[1].soundResId))
        assertFalse(pool.wasResourcePlayed(stage.drums[2].soundResId))
        runMillis(100)
        assertTrue(pool.wasResourcePlayed(stage.drums[2].soundResId))

        stage.findViewById<View>(R.id.imageView4).performClick()
        // The adapter builds a fresh row, and its second child is the delete icon, whose click
        // removes the file and shows a toast.
        val row = list.adapter.getView(0, null, list.listView) as LinearLayout
        row.getChildAt(1).performClick()
        assertFalse(pattern.exists())
        assertEquals(app.getString(R.string.toast_file_deleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPatternCutBeforeItsEndMarkerStopsAfterItsLastStep() {
        val stage = openStage()
        drumsetFolder.mkdirs()
        // The file has no -1 end line, yet after its one step's 100 ms the player must still stop
        // and reset its icon.
        File(drumsetFolder, "drums_2.txt").writeText("1 0 100\n")
        stage.findViewById<View>(R.id.imageView4).performClick()
        (ShadowDialog.getLatestDialog() as SampleListDialog).listView.performItemClick(null, 0, 0)
        runMillis(100)
        assertFalse(stage.drumPlayer.playing)
        assertEquals(R.drawable.ic_play_drums, shadowOf(stage.playButton.drawable).createdFromResId)
    }

    @Test
    fun songBarPicksAPreparesItPlaysPausesAndSlides() {
        val stage = openStage()
        stage.findViewById<View>(R.id.btn_select_files).performClick()
        val pick = shadowOf(stage).nextStartedActivityForResult
        assertEquals(KTSongPickerActivity::class.java.name, pick.intent.component?.className)
        assertEquals(0, pick.requestCode)
        // The picker's result carries a plain file path under song_uri, and that path must become
        // the player's data source unchanged.
        shadowOf(stage).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("song_uri", "/sdcard/Music/song.mp3"))
        runMillis(0)
        val player = stage.songPlayer.mediaPlayer
        assertEquals(DataSource.toDataSource("/sdcard/Music/song.mp3"), shadowOf(player).dataSource)
        assertTrue(stage.songPlayer.isPrepared)

        val play = stage.findViewById<View>(R.id.play)
        // One button toggles: the first click plays, the second pauses, leaving the player PAUSED
        // rather than stopped.
        play.performClick()
        assertTrue(player.isPlaying)
        play.performClick()
        assertFalse(player.isPlaying)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)

        val controls = stage.findViewById<View>(R.id.play_controls)
        val before = controls.visibility
        stage.findViewById<View>(R.id.controls_slider).performClick()
        // Only a change of visibility is asserted, in whichever direction the slider turns it.
        assertTrue(before != controls.visibility)
    }

    @Test
    fun toggleHidesAndShowsTheControls() {
        val stage = openStage()
        val toggle = stage.findViewById<View>(R.id.toggsbtn)
        toggle.performClick()
        // INVISIBLE rather than GONE, so the hidden controls keep their layout space.
        assertEquals(View.INVISIBLE, stage.recordButton.visibility)
        assertEquals(View.INVISIBLE, stage.findViewById<View>(R.id.imageView4).visibility)
        toggle.performClick()
        assertEquals(View.VISIBLE, stage.recordButton.visibility)
    }

    @Test
    fun tappingTheHelpOverlayDismissesIt() {
        val stage = openStage()
        val help = stage.findViewById<View>(R.id.helping_layer)
        assertEquals(View.VISIBLE, help.visibility)
        help.performClick()
        assertEquals(View.GONE, help.visibility)
    }

    @Test
    fun ludwigZonesRunTheirAnimationOnEachFingerDown() {
        // Built without openStage, since this activity has its own sounds and zones.
        val ludwig = Robolectric.buildActivity(KTLudwingDrumActivity::class.java).setup().get()
        // Every .ogg opened from assets (a missing one says "Load failed"); the pool's asset loads are not recorded.
        assertNull(ShadowToast.getLatestToast())
        val zones = listOf(R.id.crash1, R.id.crash2, R.id.crash3, R.id.crash4, R.id.crash5, R.id.crash6, R.id.floor,
            R.id.tom1, R.id.tom2, R.id.tom3, R.id.snare, R.id.kick1, R.id.kick2).map { ludwig.findViewById<View>(it) }
        // A move must start no animation; the loop below sends just the two down actions.
        touch(zones[0], MotionEvent.ACTION_MOVE, 5f, 5f)
        assertNull(zones[0].animation)
        zones.forEachIndexed { i, zone ->
            // Every other zone is struck by a further finger while one is already down.
            touch(zone, if (i % 2 == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_POINTER_DOWN, 5f, 5f)
            assertNotNull("zone $i", zone.animation)
        }
        // kick1/kick2 share touched_kick, crash2..6 share touched_crash2; the others have their own.
        assertSame(zones[11].animation, zones[12].animation)
        assertSame(zones[1].animation, zones[5].animation)
        // 13 zones give 8 animations: kick1 and kick2 share one, crash2 to crash6 share one, and
        // crash1, floor, the three toms and the snare give six.
        assertEquals(8, zones.map { it.animation }.distinct().size)
    }
}
