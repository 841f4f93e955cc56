/*
 * Taps pads and buttons in the drum-pad activities under Robolectric, then inspects every
 * MediaPlayer the app creates. A create listener, installed before each test, appends each new
 * player to created. A tap's player is then found by diffing the playing set before and after, or
 * by taking the last one created. Most tests loop over songKits, the five kits sharing switch,
 * load, play and back controls, and tag each assertion with the kit's simple name. Songs reach a
 * kit as a picker result under "song_uri", and the picker lists rows from a test media content
 * provider.
 */
package com.quatanix.djay.musicmaker.kt.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTAcousticDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTHipHopDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTKickDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTPartyDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSmartDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumDemoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Jobs J45–J72: the six pad kits, the 12-pad drum, the drum demo and the song picker. */
@RunWith(RobolectricTestRunner::class)
class PadKitsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Players in creation order, shared by every activity opened in one test. Tests clear it or
     * diff against a snapshot.
     */
    private val created = ArrayList<MediaPlayer>()

    /** The five kits with a switch, load, play and back button, and the id of their back button. */
    private val songKits = listOf(
        KTElectricDrumActivity::class.java to R.id.back3,
        KTAcousticDrumActivity::class.java to R.id.back4,
        KTHipHopDrumActivity::class.java to R.id.back4,
        KTKickDrumActivity::class.java to R.id.back4,
        KTPartyDrumActivity::class.java to R.id.back4,
    )

    @Before
    fun mediaAlwaysPrepares() {
        // Every player prepares at once with a 1000 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Records each player as it is created, including those created during setup().
        ShadowMediaPlayer.setCreateListener { player, _ -> created += player }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /**
     * A null intent gives the activity its default launch intent.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Only the STARTED shadow state counts as sounding, so paused, prepared or released players
     * are excluded.
     */
    private fun playing(player: MediaPlayer) = shadowOf(player).state == ShadowMediaPlayer.State.STARTED

    /**
     * Fires the click listener directly, with no touch events.
     */
    private fun tap(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Resolves ids by name so numbered pads such as lbl1 to lbl16 or btn1 to btn12 can be built in
     * a loop.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /**
     * Reads a public field by reflection: KTKickDrumActivity names its song player mp, the other
     * kits name it songPlayer.
     */
    private fun songPlayer(kit: Activity) =
        kit.javaClass.getField(if (kit is KTKickDrumActivity) "mp" else "songPlayer").get(kit) as MediaPlayer

    /**
     * One drawable constant state per pad, lbl1 to lbl16. Comparing the lists detects a change of
     * pad artwork.
     */
    private fun padLook(kit: Activity) = (1..16).map { kit.findViewById<ImageView>(id("lbl$it")).drawable.constantState }

    private fun pickSong(kit: Activity, path: String) {
        tap(kit, R.id.load_song)
        val request = shadowOf(kit).nextStartedActivityForResult
        assertEquals(KTSongPickerActivity::class.java.name, request.intent.component?.className)
        // The picker must be opened for result with request code 0.
        assertEquals(0, request.requestCode)
        assertEquals(request.intent, shadowOf(kit).nextStartedActivity)
        // Replies with the chosen path under song_uri, then idles so that posted preparation runs.
        shadowOf(kit).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("song_uri", path))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun everyPadOfEveryKitPlaysItsOwnSample() {
        val samples = mapOf(
            KTSmartDrumActivity::class.java to ("img" to "tom01 tom02 crash01 ride02 snare floor_tom clap hi_hato kick rim crash02 hi_hatc"),
            KTElectricDrumActivity::class.java to ("lbl" to "acymbal1 acymbal2 aride1 aride2 atom1 atom2 atom3 ahhatpedal " +
                "apercussion1 apercussion2 ahhatopen ahhatclose akick1 akick2 asnare1 asnare2"),
            KTAcousticDrumActivity::class.java to ("lbl" to (1..16).joinToString(" ") { "hh$it" }),
            KTHipHopDrumActivity::class.java to ("lbl" to (1..16).joinToString(" ") { "ki$it" }),
            KTKickDrumActivity::class.java to ("lbl" to (1..16).joinToString(" ") { "ato$it" }),
            KTPartyDrumActivity::class.java to ("lbl" to (1..16).joinToString(" ") { "pm$it" }),
        )
        samples.forEach { (type, pads) ->
            val kit = open(type)
            pads.second.split(" ").forEachIndexed { index, sample ->
                val before = created.filter(::playing).toSet()
                tap(kit, id(pads.first + (index + 1)))
                // Exactly one newly playing player must appear per tap.
                val started = created.filter { playing(it) && it !in before }
                assertEquals("${type.simpleName} pad ${index + 1}", 1, started.size)
                // Its raw resource entry name must match the expected sample for that pad
                // position.
                assertEquals("${type.simpleName} pad ${index + 1}", sample,
                    app.resources.getResourceEntryName(shadowOf(started[0]).sourceResId))
            }
        }
    }

    @Test
    fun switchRepaintsThePadsBothWays() {
        songKits.forEach { (type, _) ->
            val kit = open(type)
            tap(kit, R.id.switch_btn)
            val first = padLook(kit)
            tap(kit, R.id.switch_btn)
            // Each switch tap flips the pad artwork between two looks, so the second tap differs
            // from the first.
            assertNotEquals(type.simpleName, first, padLook(kit))
            tap(kit, R.id.switch_btn)
            // The third tap brings back the look after the first.
            assertEquals(type.simpleName, first, padLook(kit))
        }
    }

    @Test
    fun loadSongOpensThePickerAndPreparesTheReturnedSong() {
        songKits.forEach { (type, _) ->
            val kit = open(type)
            pickSong(kit, "/sdcard/Music/beat.mp3")
            val song = shadowOf(songPlayer(kit))
            // After a pick the song player is PREPARED but not playing, with the returned path as
            // its source.
            assertEquals(type.simpleName, ShadowMediaPlayer.State.PREPARED, song.state)
            assertEquals(DataSource.toDataSource("/sdcard/Music/beat.mp3"), song.dataSource)
        }
    }

    @Test
    fun playPausesTheSongAndLoadStopsAPlayingSong() {
        songKits.forEach { (type, _) ->
            val kit = open(type)
            pickSong(kit, "/sdcard/Music/beat.mp3")
            val song = songPlayer(kit)
            tap(kit, R.id.play_song)
            assertTrue(type.simpleName, song.isPlaying)
            tap(kit, R.id.play_song)
            // A second play tap pauses the song.
            assertEquals(type.simpleName, ShadowMediaPlayer.State.PAUSED, shadowOf(song).state)
            tap(kit, R.id.play_song)
            tap(kit, R.id.load_song)
            // The third tap resumes the song. Load while the song plays stops it instead of
            // opening the picker.
            assertEquals(type.simpleName, ShadowMediaPlayer.State.STOPPED, shadowOf(song).state)
            assertNull(type.simpleName, shadowOf(kit).nextStartedActivity)
        }
    }

    @Test
    fun backReleasesThePadPlayersAndCloses() {
        songKits.forEach { (type, back) ->
            created.clear()
            val kit = open(type)
            val pads = created - songPlayer(kit)
            // Every kit creates 16 pad players besides its song player.
            assertEquals(type.simpleName, 16, pads.size)
            tap(kit, back)
            // Back releases every pad player, leaving it in END, and finishes the kit.
            pads.forEach { assertEquals(type.simpleName, ShadowMediaPlayer.State.END, shadowOf(it).state) }
            assertTrue(type.simpleName, kit.isFinishing)
        }
    }

    @Test
    fun twelvePadDrumPlaysTheWavAssetsFoundWalkingTheAssets() {
        val drum = open(KTDrumActivity::class.java)
        // Only the asset root is listed, keeping names ending in wav.
        val wavs = app.assets.list("")!!.filter { it.endsWith("wav") }
        assertTrue(wavs.size >= 24)
        // The drum's audio paths must hold the same set of names, in any order.
        assertEquals(wavs.sorted(), drum.audioPaths.sorted())
        (1..12).forEach { pad ->
            tap(drum, id("btn$pad"))
            assertTrue("pad $pad", drum.mediaPlayer!!.isPlaying)
            // Each pad tap creates a new player and keeps it as mediaPlayer.
            assertEquals("pad $pad", created.last(), drum.mediaPlayer)
        }
        tap(drum, R.id.back)
        assertTrue(drum.isFinishing)
    }

    @Test
    fun bankSwitchSelectsPadsThirteenToTwentyFourAndRecolours() {
        val folder = File(app.filesDir, "pads").apply { mkdirs() }
        (1..24).forEach { File(folder, "pad$it.wav").writeBytes(ByteArray(4)) }
        // fromAsset false makes the drum read its sounds from path instead of assets.
        val intent = Intent(app, KTDrumActivity::class.java).putExtra("fromAsset", false).putExtra("path", folder.path)
        val drum = open(KTDrumActivity::class.java, intent)
        val look = (1..12).map { drum.findViewById<ImageView>(id("btn$it")).drawable.constantState }
        (1..12).forEach { pad ->
            tap(drum, id("btn$pad"))
            // In the first bank pad n plays audioPaths[n - 1].
            assertEquals("pad $pad", DataSource.toDataSource(drum.audioPaths[pad - 1]), shadowOf(drum.mediaPlayer).dataSource)
        }
        tap(drum, R.id.switch_btn)
        // The bank switch recolours the 12 pads.
        assertNotEquals(look, (1..12).map { drum.findViewById<ImageView>(id("btn$it")).drawable.constantState })
        (1..12).forEach { pad ->
            tap(drum, id("btn$pad"))
            // In the second bank pad n plays audioPaths[n + 11], so pad 1 plays index 12, the 13th
            // file.
            assertEquals("pad $pad", DataSource.toDataSource(drum.audioPaths[pad + 11]), shadowOf(drum.mediaPlayer).dataSource)
        }
    }

    @Test
    fun drumDemoSoundsOnlyWhileSwitchedOn() {
        val demo = open(KTDrumDemoActivity::class.java)
        tap(demo, R.id.drum_pad)
        // While switched off, the pad plays nothing.
        assertTrue(created.none(::playing))
        tap(demo, R.id.drum_toggle)
        assertEquals(R.drawable.ic_turn_on_drum, shadowOf(demo.drumToggleButton!!.drawable).createdFromResId)
        tap(demo, R.id.drum_pad)
        // Switched on, the pad plays exactly one player, sourced from the kick resource.
        assertEquals("kick", app.resources.getResourceEntryName(shadowOf(created.single(::playing)).sourceResId))
        tap(demo, R.id.drum_toggle)
        assertEquals(0, demo.drumState)
        // Toggling again sets drumState to 0 and shows the off drawable.
        assertEquals(R.drawable.ic_turn_off_drum, shadowOf(demo.drumToggleButton!!.drawable).createdFromResId)
    }

    /**
     * Builds each row from the adapter with no view to recycle and reads its song_title text.
     */
    private fun rowTitles(list: ListView) = (0 until list.adapter.count).map {
        (list.adapter.getView(it, null, list).findViewById<android.widget.TextView>(R.id.song_title)).text.toString()
    }

    /**
     * Clicks a row with a freshly built view and an item id of 0.
     */
    private fun pickRow(list: ListView, position: Int) =
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)

    @Test
    fun pickerListsDeviceMusicAndPickingReturnsItsPath() {
        // Registers TestMediaProvider under the media authority so the picker's queries reach the
        // test table.
        val media = Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")
        media.db.execSQL(
            "INSERT INTO audio(_id, artist, title, _data, is_music) VALUES (1, 'Band', 'Groove', '/sdcard/Music/groove.mp3', 1), " +
                "(2, 'Phone', 'Ring', '/sdcard/Ringtones/ring.ogg', 0)"
        )
        val picker = open(KTSongPickerActivity::class.java)
        val list = picker.findViewById<ListView>(R.id.song_list_view)
        assertEquals(listOf("Groove"), rowTitles(list))
        // The single cursor the picker opened must be closed once the rows are read.
        assertTrue(media.cursors.single().isClosed)
        pickRow(list, 0)
        assertEquals(app.getString(R.string.Song_is_Loaded), ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Picking returns the row's _data path under song_uri, with RESULT_OK, and finishes the
        // picker.
        assertEquals("/sdcard/Music/groove.mp3", shadowOf(picker).resultIntent.getStringExtra("song_uri"))
        assertTrue(picker.isFinishing)
    }

    @Test
    fun pickerWithoutMusicShowsTheSampleRowWhichPicksNothingAndBackCloses() {
        // No media provider is set up in this test, so the picker has no music rows to show.
        val picker = open(KTSongPickerActivity::class.java)
        val list = picker.findViewById<ListView>(R.id.song_list_view)
        // The list then shows a single sample row.
        assertEquals(listOf(app.getString(R.string.title_sample)), rowTitles(list))
        pickRow(list, 0)
        assertEquals(app.getString(R.string.msg_sample_does_not_action), ShadowToast.getTextOfLatestToast())
        // Picking the sample row only shows a toast and leaves the picker open.
        assertFalse(picker.isFinishing)
        tap(picker, R.id.ic_back)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun aCancelledPickKeepsTheSongThatWasLoaded() {
        val kit = open(KTPartyDrumActivity::class.java)
        pickSong(kit, "/sdcard/Music/beat.mp3")
        tap(kit, R.id.load_song)
        val request = shadowOf(kit).nextStartedActivityForResult
        // A cancelled result arrives with no data intent.
        shadowOf(kit).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(DataSource.toDataSource("/sdcard/Music/beat.mp3"), shadowOf(songPlayer(kit)).dataSource)
        // The song picked earlier stays loaded and prepared.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(songPlayer(kit)).state)
    }
}
