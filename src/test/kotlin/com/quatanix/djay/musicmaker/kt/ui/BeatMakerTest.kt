/*
 * Drives the Beat Maker and My Music screens under Robolectric by clicking real views, then checks
 * the shadowed players, recorder, toasts, dialogs and started activities they leave behind. Each
 * test builds a fresh activity through the helpers: beatMaker stores the guide preference before
 * setup, loops finds the one loop page fragment, and myMusic writes files into the app's public
 * Music folder before the list screen reads it. Time moves only when runClock or idle drains the
 * main looper, so timers and posted work advance only at those points. The @Before step resets
 * storage state, shadow media info, the shared rate flag and FileProvider's root cache, so no test
 * sees another's leftovers.
 */
package com.quatanix.djay.musicmaker.kt.ui

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.instruments.InstrumentsScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource.toDataSource
import java.io.File
import java.io.IOException
import java.time.Duration
import unnamed.GlobalFlags
import unnamed.GuideStepView
import unnamed.LoopPageFragment
import unnamed.LoopPadFragment

/** Jobs J74–J88 (issue 11): Beat Maker recording, guide, back, loop/mix/pad pages and My Music rows. */
@RunWith(RobolectricTestRunner::class)
class BeatMakerTest {

    /**
     * A getter, not a stored value, so every use gets the application Robolectric created for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper's clock and runs every task that falls due; the record test
     * idles 2100 ms and then expects the timer to read 00:02.
     */
    private fun runClock(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The app-named subfolder of the public Music directory. Recordings are expected here and the
     * My Music fixtures are written here, so both sides use one path.
     */
    private fun musicFolder() = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), app.getString(R.string.app_name)
    )

    @Before
    fun players() {
        // Storage must read as mounted before any activity starts;
        // withoutStorageMyMusicToastsAndShowsItsEmptyState overrides this to reach the no-card
        // path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Every data source given to a shadow player reports a 1000 ms duration and zero
        // preparation delay, so pads and rows can prepare and play any path.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // rateShown is a process-wide flag that the back test asserts on, so it is reset here to
        // keep one test's recording from leaking into another.
        GlobalFlags.rateShown = false
        // As on a device, the public Music folder lies in the external storage the FileProvider's external-path names.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).parentFile!!.toPath())
        // FileProvider keeps the roots it resolved once per process; each test has its own storage.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * The flag is written before setup because setup runs the activity to resumed, and by then the
     * guide is or isn't laid over the record button. The default of true keeps the guide out of
     * every other test.
     */
    private fun beatMaker(guideSeen: Boolean = true): KTBeatMakerActivity {
        // commit rather than apply, so the value is written synchronously before the activity
        // reads it.
        app.getSharedPreferences("MY_PRE", 0).edit().putBoolean("isGuideBeatMaker", guideSeen).commit()
        return Robolectric.buildActivity(KTBeatMakerActivity::class.java).setup().get()
    }

    /**
     * single() fails the test if the loop page is missing or present twice.
     */
    private fun loops(beatMaker: KTBeatMakerActivity) =
        beatMaker.supportFragmentManager.fragments.filterIsInstance<LoopPageFragment>().single()

    /**
     * The 400 ms idle after each click lets posted or delayed pad work run before the caller
     * inspects the players.
     */
    private fun tapPad(beatMaker: KTBeatMakerActivity, id: Int) {
        beatMaker.findViewById<View>(id).performClick()
        runClock(400)
    }

    @Test
    fun recordRunsTheTimerAndStopSavesToastsAndOpensMyMusic() {
        val beatMaker = beatMaker()
        val record = beatMaker.findViewById<View>(R.id.ll_start_record)
        val timer = beatMaker.findViewById<TextView>(R.id.txt_recordTimer)
        // The first tap starts recording and shows the timer from 00:00.
        record.performClick()
        assertTrue(loops(beatMaker).isRecording)
        assertEquals("00:00", timer.text.toString())
        // 2100 ms reads as 00:02; the extra 100 ms keeps the check clear of the two-second edge.
        runClock(2100)
        assertEquals("00:02", timer.text.toString())
        // A second tap on the same view stops recording, resets the timer, toasts, and opens My
        // Music for a result with request code 126.
        record.performClick()
        assertFalse(loops(beatMaker).isRecording)
        assertEquals("00:00", timer.text.toString())
        assertEquals(app.getString(R.string.Recording_saved_successfully), ShadowToast.getTextOfLatestToast())
        val started = shadowOf(beatMaker).nextStartedActivityForResult
        assertEquals(KTMyMusicActivity::class.java.name, started.intent.component?.className)
        assertEquals(126, started.requestCode)
        // A further 3000 ms with the timer still at 00:00 shows it was stopped, not just reset
        // once.
        runClock(3000)
        assertEquals("00:00", timer.text.toString())
    }

    @Test
    fun micRecordingGoesToTheAppMusicFolderAsRecDateM4a() {
        val beatMaker = beatMaker()
        beatMaker.findViewById<View>(R.id.ll_start_record).performClick()
        // The recorder is held on the loop fragment while recording. Its shadow exposes the
        // source, format, encoder and output path the code set.
        val recorder = shadowOf(loops(beatMaker).mediaRecorder)
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.audioSource)
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, recorder.outputFormat)
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recorder.audioEncoder)
        val output = File(recorder.outputPath)
        assertEquals(musicFolder().absolutePath, output.parent)
        // The name must be REC, eight digits, an underscore, six digits and .m4a. The produced
        // name is the failure message, so a mismatch shows what was written.
        assertTrue(output.name, output.name.matches(Regex("REC\\d{8}_\\d{6}\\.m4a")))
        // The separate stop view ends the recording as well, and it also drops the fragment's
        // recorder reference to null.
        beatMaker.findViewById<View>(R.id.img_stop_record).performClick()
        assertNull(loops(beatMaker).mediaRecorder)
        assertEquals(app.getString(R.string.Recording_saved_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theGuideShowsOnceOnTheRecordButtonAndATapEndsIt() {
        // The guide is added straight onto the window's decor view, so the decor view's direct
        // children are scanned rather than the content layout.
        fun guides(activity: Activity) =
            (0 until (activity.window.decorView as ViewGroup).childCount)
                .map { (activity.window.decorView as ViewGroup).getChildAt(it) }.filterIsInstance<GuideStepView>()
        val first = beatMaker(guideSeen = false)
        val guide = guides(first).single()
        assertEquals(first.findViewById<View>(R.id.ll_start_record), guide.target)
        // Showing the guide already stores it as seen, before any tap.
        assertTrue(app.getSharedPreferences("MY_PRE", 0).getBoolean("isGuideBeatMaker", false))
        // One ACTION_UP anywhere on the overlay dismisses it.
        guide.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(guides(first).isEmpty())
        // A second Beat Maker built now that the flag is stored as true shows no guide.
        assertTrue(guides(Robolectric.buildActivity(KTBeatMakerActivity::class.java).setup().get()).isEmpty())
    }

    @Test
    fun backReleasesThePlayersAndSetsRateShownOnlyAfterARecording() {
        val quick = beatMaker()
        // Playing a pad is not a recording, so back must leave rateShown false.
        tapPad(quick, R.id.l_f1_loop2)
        val player = loops(quick).beatPlayer!!
        assertTrue(player.isPlaying)
        // Back stops and drops the beat player and finishes the activity.
        quick.onBackPressed()
        assertFalse(player.isPlaying)
        assertNull(loops(quick).beatPlayer)
        assertTrue(quick.isFinishing)
        assertFalse(GlobalFlags.rateShown)

        val recorded = beatMaker()
        val record = recorded.findViewById<View>(R.id.ll_start_record)
        // Two taps, start then stop, make one finished recording; only after that does back set
        // rateShown.
        record.performClick()
        record.performClick()
        recorded.onBackPressed()
        assertTrue(GlobalFlags.rateShown)
    }

    @Test
    fun loopPadsLoopOnTheirGroupPlayerSwitchAndStop() {
        val beatMaker = beatMaker()
        val loops = loops(beatMaker)
        // Pad 2 is in the beat group: it loops on beatPlayer, and beatState holds the pad number.
        tapPad(beatMaker, R.id.l_f1_loop2)
        val beat = loops.beatPlayer!!
        assertTrue(beat.isPlaying && beat.isLooping)
        assertEquals(2, loops.beatState)
        // Pad 3 (a listener the first commit lacked) takes the group over; the same pad again stops it.
        tapPad(beatMaker, R.id.l_f1_loop3)
        val switched = loops.beatPlayer!!
        assertTrue(switched.isPlaying && switched.isLooping)
        assertEquals(3, loops.beatState)
        // Only the active pad's gif is visible; the previous pad's gif is hidden.
        assertEquals(View.VISIBLE, loops.gifImage3!!.visibility)
        assertEquals(View.GONE, loops.gifImage2!!.visibility)
        tapPad(beatMaker, R.id.l_f1_loop3)
        // Tapping the playing pad again leaves the beat player non-null but stopped.
        assertFalse(loops.beatPlayer!!.isPlaying)
        assertEquals(View.GONE, loops.gifImage3!!.visibility)
        // Other groups keep their own player: pad 20 (Sync) plays on the fifth.
        tapPad(beatMaker, R.id.l_f1_loop20)
        assertTrue(loops.arpPlayer!!.isPlaying)
        assertFalse(loops.beatPlayer!!.isPlaying)
    }

    @Test
    fun mixSlidersSetTheirGroupPlayersVolume() {
        val beatMaker = beatMaker()
        val loops = loops(beatMaker)
        tapPad(beatMaker, R.id.l_f1_loop2)
        // Pad 14 plays on leadPlayer, so two groups have a player for the sliders to act on.
        tapPad(beatMaker, R.id.l_f1_loop14)
        beatMaker.findViewById<View>(R.id.l_tabMix).performClick()
        // The Mix tab is page index 1 of the pager.
        assertEquals(1, beatMaker.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // Setting progress in code fires the slider listener. A progress of 75 gives a volume of
        // 0.75, so volume is progress divided by 100.
        beatMaker.findViewById<SeekBar>(R.id.mySeekBar1).progress = 75
        beatMaker.findViewById<SeekBar>(R.id.mySeekBar4).progress = 20
        assertEquals(0.75f, shadowOf(loops.beatPlayer).leftVolume, 0.001f)
        // Slider 4 drives leadPlayer, and 20 becomes 0.2. Each check reads only one channel of its
        // player.
        assertEquals(0.2f, shadowOf(loops.leadPlayer).rightVolume, 0.001f)
    }

    @Test
    fun padPagePanelsSwitchWithTheirTitleAndPadsPlayTheirSample() {
        val beatMaker = beatMaker()
        beatMaker.findViewById<View>(R.id.l_tabPad).performClick()
        val pads = beatMaker.supportFragmentManager.fragments.filterIsInstance<LoopPadFragment>().single()
        val title = beatMaker.findViewById<TextView>(R.id.txt_padName)
        // The pad page opens on the drum kit panel.
        assertEquals(app.getString(R.string.drum_kit), title.text.toString())
        // Next goes from drum kit to pluck, and previous goes from pluck to vocals, not back to
        // drum kit. Each step swaps which panel is visible along with the title.
        beatMaker.findViewById<View>(R.id.img_next).performClick()
        assertEquals(app.getString(R.string.pluck), title.text.toString())
        assertEquals(View.VISIBLE, beatMaker.findViewById<View>(R.id.l_Pluck).visibility)
        assertEquals(View.GONE, beatMaker.findViewById<View>(R.id.l_drumKit).visibility)
        beatMaker.findViewById<View>(R.id.img_prev).performClick()
        assertEquals(app.getString(R.string.vocals), title.text.toString())
        assertEquals(View.VISIBLE, beatMaker.findViewById<View>(R.id.l_Vocal).visibility)

        // ll_hat1 plays its sample on the fragment's single mediaPlayer.
        beatMaker.findViewById<View>(R.id.ll_hat1).performClick()
        assertTrue(pads.mediaPlayer!!.isPlaying)
    }

    /**
     * Writes one-byte files with modification times 1,000,000 ms apart in argument order, so the
     * second name gets 2,000,000 and is newer. It then builds My Music, which reads the folder
     * during setup. With no names, the folder is left empty.
     */
    private fun myMusic(vararg names: String): KTMyMusicActivity {
        musicFolder().mkdirs()
        names.forEachIndexed { i, name -> File(musicFolder(), name).apply { writeText("x"); setLastModified(1_000_000L * (i + 1)) } }
        return Robolectric.buildActivity(KTMyMusicActivity::class.java).setup().get()
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so a 1080 by 4000 layout
     * forces binding before the holder lookup. The !! fails the test if that position has no
     * holder.
     */
    private fun row(myMusic: KTMyMusicActivity, position: Int): View {
        val list = myMusic.findViewById<RecyclerView>(R.id.rv_music)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aRowPlaysAndPausesItsRecording() {
        val myMusic = myMusic("REC20260101_000000.m4a")
        row(myMusic, 0).findViewById<View>(R.id.img_play).performClick()
        val player = myMusic.mediaPlayer!!
        assertTrue(player.isPlaying)
        // toDataSource builds the same key the shadow stores for a path string, so equality shows
        // the row played the file's absolute path.
        assertEquals(toDataSource(File(musicFolder(), "REC20260101_000000.m4a").absolutePath), shadowOf(player).dataSource)
        assertEquals(0, myMusic.playingPosition)
        // A second tap on the playing row pauses it and sets playingPosition back to -1, meaning
        // no row is playing.
        row(myMusic, 0).findViewById<View>(R.id.img_play).performClick()
        assertFalse(player.isPlaying)
        assertEquals(-1, myMusic.playingPosition)
    }

    private fun assertSharedThroughTheProvider(myMusic: KTMyMusicActivity, name: String) {
        val chooser = shadowOf(myMusic).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("audio/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.quatanix.djay.musicmaker.kt.provider", uri.authority)
        assertEquals(name, uri.lastPathSegment)
    }

    @Test
    fun shareSendsTheRecordingThroughTheFileProvider() {
        val myMusic = myMusic("REC20260101_000000.m4a")
        row(myMusic, 0).findViewById<View>(R.id.img_share).performClick()
        assertSharedThroughTheProvider(myMusic, "REC20260101_000000.m4a")
    }

    /**
     * Opens a row's option popup and taps one item. It asserts the popup opened and then closed,
     * so callers check only the item's effect.
     */
    private fun option(myMusic: KTMyMusicActivity, position: Int, item: Int) {
        row(myMusic, position).findViewById<View>(R.id.img_option).performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(item).performClick()
        assertFalse(popup.isShowing)
    }

    @Test
    fun optionsDeleteAsksMediaStoreThenDropsTheRowWithAToastAndShareShares() {
        // Seeds a MediaStore provider with ids 6 and 7 for the two file paths, so the delete flow
        // can look up a path's id.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY).db.execSQL(
            "INSERT INTO audio(_id, _data) VALUES (6, ?), (7, ?)",
            arrayOf(File(musicFolder(), "REC20260101_000000.m4a").absolutePath, File(musicFolder(), "REC20260102_000000.m4a").absolutePath)
        )
        val myMusic = myMusic("REC20260101_000000.m4a", "REC20260102_000000.m4a")
        // Newest first: the second file has the later modification time, so it is row 0.
        assertEquals("REC20260102_000000.m4a", myMusic.musicNames[0])
        option(myMusic, 0, R.id.lnBtnDelete)
        // The delete request is read from the application's started activities. Its clip data
        // holds only the URI for id 7, the row seeded for the newer file.
        val files = shadowOf(app).nextStartedActivity.getParcelableExtra<ClipData>(MediaStore.EXTRA_CLIP_DATA)!!
        assertEquals(listOf(Uri.parse("content://media/external/audio/media/7")), (0 until files.itemCount).map { files.getItemAt(it).uri })
        val request = shadowOf(myMusic).lastIntentSenderRequest
        assertNotNull(request)
        // Returning RESULT_OK for the request code the activity used on its IntentSender completes
        // the delete: the row is removed and a success toast shows.
        shadowOf(myMusic).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        assertEquals(listOf("REC20260101_000000.m4a"), myMusic.musicNames)
        assertEquals(app.getString(R.string.msg_delete_item_success), ShadowToast.getTextOfLatestToast())
        // After the removal, row 0 is the older file, so share now targets it.
        option(myMusic, 0, R.id.lnBtnShare)
        assertSharedThroughTheProvider(myMusic, "REC20260101_000000.m4a")
    }

    @Test
    fun renameSetsTheRowLabelAndRemoveClearsTheField() {
        val myMusic = myMusic("REC20260101_000000.m4a")
        option(myMusic, 0, R.id.lnBtnRename)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Idling lets the dialog lay out, so a nonzero OK button width shows it was measured.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.findViewById<View>(R.id.tvButtonOk).width > 0)
        val field = dialog.findViewById<TextView>(R.id.edtRename)
        field.text = "first"
        // ivRemove empties the field.
        dialog.findViewById<View>(R.id.ivRemove).performClick()
        assertEquals("", field.text.toString())
        // Surrounding spaces are trimmed, so "  My beat  " is stored as "My beat" in musicNames
        // and in the rebound row.
        field.text = "  My beat  "
        dialog.findViewById<View>(R.id.tvButtonOk).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("My beat", myMusic.musicNames[0])
        assertEquals("My beat", row(myMusic, 0).findViewById<TextView>(R.id.txt_musicName).text.toString())
    }

    @Test
    fun emptyStateMenuOpensInstrumentsBeatMakerOrMixer() {
        val myMusic = myMusic()
        assertEquals(View.VISIBLE, myMusic.findViewById<View>(R.id.ll_no_music).visibility)
        // With no files the empty view shows, and tapping it opens the navigation menu.
        myMusic.findViewById<View>(R.id.ll_no_music).performClick()
        assertTrue(myMusic.navigationMenu.isShowing)
        // Picking an entry closes the menu, starts that screen and finishes My Music, so the
        // second pick needs a fresh instance.
        myMusic.navigationMenu.findViewById<View>(R.id.tv_menu_instruments).performClick()
        assertFalse(myMusic.navigationMenu.isShowing)
        assertEquals(InstrumentsScreenActivity::class.java.name, shadowOf(myMusic).nextStartedActivity.component?.className)
        assertTrue(myMusic.isFinishing)
        val again = myMusic()
        again.findViewById<View>(R.id.ll_no_music).performClick()
        again.navigationMenu.findViewById<View>(R.id.tv_menu_beat_maker).performClick()
        assertEquals(KTBeatMakerActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun loopPadsReleaseEachPlayerTheyReplace() {
        val beatMaker = beatMaker()
        val loops = loops(beatMaker)
        // Snapshot of the five group players. A reference that changes across a tap marks a player
        // the pad replaced.
        fun players() = listOf(loops.beatPlayer, loops.bassPlayer, loops.padPlayer, loops.leadPlayer, loops.arpPlayer)
        // Each pad three times: start, stop, start again.
        for (pad in 1..20) for (tap in 1..3) {
            val before = players()
            // padLayouts() is zero-based, so pad n sits at index n - 1.
            loops.padLayouts()[pad - 1]!!.performClick()
            runClock(400)
            // Identity comparison finds each replaced player, and every one must be in END, the
            // shadow state after release().
            before.zip(players()).filter { it.first !== it.second }.forEach {
                assertEquals("pad $pad tap $tap", ShadowMediaPlayer.State.END, shadowOf(it.first).state)
            }
        }
    }

    @Test
    fun theBackKeyReleasesTheLoopsOnceOnItsUp() {
        val beatMaker = beatMaker()
        val loops = loops(beatMaker)
        tapPad(beatMaker, R.id.l_f1_loop2)
        // The down event alone changes nothing, and the beat keeps playing.
        loops.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(loops.beatPlayer?.isPlaying == true)
        // Only the up event releases and nulls the beat player, so one press acts once.
        loops.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertNull(loops.beatPlayer)
    }

    @Test
    fun padPageReleasesThePlayersItReplacesAndItsLastWithTheScreen() {
        // Built by hand instead of through beatMaker() so the controller is kept and can drive
        // pause, stop and destroy.
        app.getSharedPreferences("MY_PRE", 0).edit().putBoolean("isGuideBeatMaker", true).commit()
        val controller = Robolectric.buildActivity(KTBeatMakerActivity::class.java).setup()
        val beatMaker = controller.get()
        beatMaker.findViewById<View>(R.id.l_tabPad).performClick()
        val pads = beatMaker.supportFragmentManager.fragments.filterIsInstance<LoopPadFragment>().single()
        val replaced = mutableListOf<MediaPlayer>()
        // Each tap on ll_hat1 replaces mediaPlayer. The current player is captured before each tap
        // and once more after, giving three players.
        repeat(2) { replaced += pads.mediaPlayer!!; beatMaker.findViewById<View>(R.id.ll_hat1).performClick() }
        replaced += pads.mediaPlayer!!
        // Destroying the screen must also release the last player, so all three end in END.
        controller.pause().stop().destroy()
        replaced.forEach { assertEquals(ShadowMediaPlayer.State.END, shadowOf(it).state) }
    }

    @Test
    fun withoutStorageMyMusicToastsAndShowsItsEmptyState() {
        // Replaces the mounted state from the @Before step for this test only.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        val myMusic = myMusic()
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, myMusic.findViewById<View>(R.id.ll_no_music).visibility)
    }

    @Test
    fun aRecordingThatCannotBeReadIsListedByNameAndNeverShownPlaying() {
        val path = File(musicFolder(), "REC20260101_000000.m4a").absolutePath
        // Both the metadata read and the player's data source throw for this path, so the row gets
        // no duration and cannot play.
        ShadowMediaMetadataRetriever.addException(toDataSource(path), IllegalArgumentException())
        ShadowMediaPlayer.addException(toDataSource(path), IOException())
        val myMusic = myMusic("REC20260101_000000.m4a")
        // The row still shows its file name.
        assertEquals("REC20260101_000000.m4a", row(myMusic, 0).findViewById<TextView>(R.id.txt_musicName).text.toString())
        row(myMusic, 0).findViewById<View>(R.id.img_play).performClick()
        // The failed play leaves playingPosition at -1.
        assertEquals(-1, myMusic.playingPosition)
    }
}
