/*
 * An in-memory SQLite content provider registered for the media authority answers the MediaStore
 * URIs that the library screens query, insert into and delete from. Before each test, three songs
 * and one genre are inserted straight into its database. Playlists are added per test, and
 * members() reads them back to check writes made through the screens. Screens are built with
 * setup(), their RecyclerViews are laid out by row() so rows can be clicked, and every song pick
 * is checked by assertPicked against the result the screen finishes with. The My Mixes tests write
 * files into the public Music folder and use ShadowMediaPlayer media info and injected exceptions
 * to drive playback, completion and failures.
 */
package com.quatanix.djay.musicmaker.kt.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTAlbumDetailsActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTArtistDetailsActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDjLibraryActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTGenresDetailsActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTMyMixesActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTPlaylistDetailsActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTSearchLibraryActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Playlist
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource.toDataSource
import unnamed.CreatePlaylistFragment
import unnamed.LibraryGroupFragment
import unnamed.PlaylistStore
import unnamed.SongListFragment
import unnamed.SongsComparator
import java.io.File
import java.io.IOException
import java.time.Duration

/**
 * Device music for the tests and the start: the MediaStore tables the library screens read, in an in-memory database,
 * and the delete request of My Music.
 */
class TestMediaProvider : ContentProvider() {
    /**
     * Opened in onCreate and closed by LibraryTest after each test; the tests also write to it
     * directly.
     */
    lateinit var db: SQLiteDatabase
    /**
     * Every cursor that query returns is added here.
     */
    val cursors = mutableListOf<Cursor>()

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so each provider starts empty.
        db = SQLiteDatabase.create(null)
        // Columns follow MediaStore audio names so the screens' projections and sort orders work.
        // is_music defaults to 1, so inserted rows count as music.
        db.execSQL(
            "CREATE TABLE audio(_id INTEGER PRIMARY KEY, title TEXT, title_key TEXT, artist TEXT, artist_key TEXT, " +
                "artist_id INTEGER, album TEXT, album_key TEXT, album_id INTEGER, duration INTEGER, _data TEXT, _display_name TEXT, " +
                "track INTEGER, year INTEGER, is_music INTEGER DEFAULT 1, date_modified INTEGER DEFAULT 0)"
        )
        db.execSQL("CREATE TABLE genres(_id INTEGER PRIMARY KEY, name TEXT)")
        // Links genre ids to audio ids; a song may appear under several genres.
        db.execSQL("CREATE TABLE genre_map(genre_id INTEGER, audio_id INTEGER)")
        db.execSQL("CREATE TABLE playlists(_id INTEGER PRIMARY KEY, name TEXT, date_added INTEGER, date_modified INTEGER)")
        // Playlist entries; play_order sets the order in which a playlist lists its songs.
        db.execSQL("CREATE TABLE members(_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)")
        return true
    }

    /**
     * content://media/external/audio/<media|albums|artists|genres|playlists>[/<id>/members], and
     * content://media/external/file (every file; here the audio ones): the table and its id argument.
     */
    private fun table(uri: Uri): Pair<String, Array<String>> {
        // Path segments after the authority. For example, external/audio/playlists/7/members gives
        // five segments with 7 at index 3. Only that five-segment form carries an id argument.
        val s = uri.pathSegments
        val id = if (s.size == 5) arrayOf(s[3]) else emptyArray()
        return when {
            // Playlist members: audio columns joined to member rows, keeping the member row's own
            // _id and play_order. The ? is the playlist id from the path.
            s.size == 5 && s[2] == "playlists" -> "(SELECT m._id AS _id, m.audio_id AS audio_id, m.play_order AS play_order, " +
                "a.title, a.track, a.year, a.duration, a._data, a.date_modified, a.album_id, a.album, a.artist_id, a.artist, " +
                "a.is_music FROM members m JOIN audio a ON a._id = m.audio_id WHERE m.playlist_id = ?)"
            // Any other five-segment path is genres/<id>/members. For example, genres/5/members
            // gives the songs mapped to genre 5.
            s.size == 5 -> "(SELECT a.* FROM genre_map g JOIN audio a ON a._id = g.audio_id WHERE g.genre_id = ?)"
            // external/file has only two segments and is read as the audio table.
            s.size == 2 -> "audio"
            // Albums and artists have no table of their own; distinct ids and names drawn from
            // audio serve as one, e.g. Blue with id 10.
            s[2] == "albums" -> "(SELECT DISTINCT album_id AS _id, album FROM audio)"
            s[2] == "artists" -> "(SELECT DISTINCT artist_id AS _id, artist FROM audio)"
            s[2] == "media" -> "audio"
            else -> s[2]
        } to id
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val (from, id) = table(uri)
        // The path id goes first among the bind args because its ? comes first in the SQL text,
        // before any placeholder in the caller's selection. groupBy and having are left null.
        return db.query(from, projection, selection, id + (args ?: emptyArray()), null, null, sort).also { cursors += it }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val s = uri.pathSegments
        // A member insert takes its playlist id from the path. For example, playlists/7/members
        // adds playlist_id 7 to the caller's values.
        if (s.size == 5) values!!.put("playlist_id", s[3].toLong())
        // The returned URI is the request URI plus the new row id, or -1 if SQLite rejects the
        // row.
        return ContentUris.withAppendedId(uri, db.insert(if (s.size == 5) "members" else table(uri).first, null, values))
    }

    /** One file (audio/media/<id>) goes with its row, as MediaStore deletes it; else members leave the playlist (caller's selection). */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        val s = uri.pathSegments
        // Four segments means external/audio/media/<id>. The file at the row's _data path is
        // deleted when the row exists, then the row itself, and the number of deleted rows is
        // returned.
        if (s.size == 4) {
            db.query("audio", arrayOf("_data"), "_id = ?", arrayOf(s[3]), null, null, null)
                .use { if (it.moveToFirst()) File(it.getString(0)).delete() }
            return db.delete("audio", "_id = ?", arrayOf(s[3]))
        }
        // The caller's selection is wrapped in parentheses so an OR inside it stays within the
        // playlist filter; the playlist id is bound first.
        return db.delete("members", "playlist_id = ? AND ($selection)", arrayOf(s[3]) + (args ?: emptyArray()))
    }

    /** MediaStore.createDeleteRequest: the system's confirmation to launch, an intent that names the files (EXTRA_CLIP_DATA). */
    override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
        // The intent's action is the method name and it carries the caller's extras, which must
        // not be null.
        val confirm = Intent(method).putExtras(extras!!)
        // FLAG_IMMUTABLE is set because apps targeting Android 12 or later must state a
        // PendingIntent's mutability.
        putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(context, 0, confirm, PendingIntent.FLAG_IMMUTABLE))
    }

    /**
     * Updates change nothing and report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

/** Jobs J104–J106 and J110–J120 (issue 13): the DJ library, its detail and search screens, and My Mixes. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set up anew before each test, so songs and playlists never carry over between tests.
     */
    private lateinit var media: TestMediaProvider

    @Before
    fun deviceMusic() {
        // Reports mounted external storage so that screens which check it go on to read media and
        // files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Every media source lasts 1000 ms and prepares at once. The mix tests rely on that length
        // to reach completion within 2 s of looper time.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        media = Robolectric.setupContentProvider(TestMediaProvider::class.java, "media")
        // Songs 1 and 2 share artist Ann and album Blue (10), with tracks 2 and 1. Song 3 is by
        // Zed on album Red (20) and is the only song in genre Jazz (5).
        song(1, "Beta", "Ann", 1, "Blue", 10, track = 2)
        song(2, "Alpha", "Ann", 1, "Blue", 10, track = 1)
        song(3, "Gamma", "Zed", 2, "Red", 20, track = 1)
        media.db.execSQL("INSERT INTO genres VALUES (5, 'Jazz')")
        media.db.execSQL("INSERT INTO genre_map VALUES (5, 3)")
    }

    @After
    fun closeMusic() = media.db.close()

    /**
     * _data is /music/<title>.mp3 and the *_key columns are lower-cased, e.g. Beta gets beta;
     * duration is fixed at 185000 ms.
     */
    private fun song(id: Long, title: String, artist: String, artistId: Long, album: String, albumId: Long, track: Int) {
        media.db.execSQL(
            "INSERT INTO audio(_id, title, title_key, artist, artist_key, artist_id, album, album_key, album_id, duration, _data, track, year) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 185000, ?, ?, 2020)",
            arrayOf(id, title, title.lowercase(), artist, artist.lowercase(), artistId, album, album.lowercase(), albumId, "/music/$title.mp3", track)
        )
    }

    private fun playlist(id: Long, name: String, vararg audioIds: Long) {
        media.db.execSQL("INSERT INTO playlists(_id, name) VALUES (?, ?)", arrayOf(id, name))
        // play_order counts from 1 in argument order. For example, playlist(7, "Party", 3, 1) puts
        // song 3 at 1 and song 1 at 2.
        audioIds.forEachIndexed { i, audio ->
            media.db.execSQL("INSERT INTO members(playlist_id, audio_id, play_order) VALUES (?, ?, ?)", arrayOf(id, audio, i + 1))
        }
    }

    /**
     * Returns a playlist's audio ids in play order. The sequence stops when the cursor has no next
     * row, and use closes the cursor.
     */
    private fun members(playlistId: Long): List<Long> =
        media.db.rawQuery("SELECT audio_id FROM members WHERE playlist_id = ? ORDER BY play_order", arrayOf("$playlistId"))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun row(list: RecyclerView, position: Int): View {
        // An exact 1080×1920 measure and layout makes the list bind its visible rows. Without a
        // layout, findViewHolderForAdapterPosition has nothing to return and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Lays out every position in turn, so all rows must fit on the screen; the lists here hold at
     * most three.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.tv_song_name).text.toString() }

    /**
     * Takes the first fragment of type T among the library's fragments; requireView throws if that
     * fragment's view was not created.
     */
    private inline fun <reified T : Fragment> tab(library: KTDjLibraryActivity): View =
        library.supportFragmentManager.fragments.filterIsInstance<T>().first().requireView()

    private fun assertPicked(screen: Activity, title: String, albumId: Long) {
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val data = shadowOf(screen).resultIntent
        assertEquals("/music/$title.mp3", data.getStringExtra("selected_music_path"))
        assertEquals(title, data.getStringExtra("selected_music_name"))
        assertEquals("content://media/external/audio/albumart/$albumId", data.getStringExtra("selected_music_album"))
    }

    private fun menuItem(id: Int) {
        // The more button must have shown a popup. Its listener is then called with the item, as a
        // tap on that item would do.
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(shadowOf(popup).isShowing)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
    }

    @Test
    fun libraryRemembersTheLastTabUnlessTurnedOff() {
        val first = Robolectric.buildActivity(KTDjLibraryActivity::class.java).setup().get()
        // With no stored page, the library opens on tab 1.
        assertEquals(1, first.viewPager.currentItem)
        first.findViewById<TabLayout>(R.id.library_tabs).getTabAt(3)!!.select()
        assertEquals(3, first.viewPager.currentItem)
        // A second library, built fresh, opens on tab 3 because the choice was stored.
        assertEquals(3, Robolectric.buildActivity(KTDjLibraryActivity::class.java).setup().get().viewPager.currentItem)
        // With remember_last_tab set to false in MY_PRE, the library opens on tab 0 instead.
        app.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putBoolean("remember_last_tab", false).commit()
        val third = Robolectric.buildActivity(KTDjLibraryActivity::class.java).setup().get()
        assertEquals(0, third.viewPager.currentItem)
        third.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(third.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun libraryTabLabelsStayWholeWordsOnOneLine() {
        val tabs = Robolectric.buildActivity(KTDjLibraryActivity::class.java).setup().get().findViewById<TabLayout>(R.id.library_tabs)
        // Native graphics mode measures text with real fonts, so lineCount reflects actual
        // wrapping; idling lets the tab layout finish first.
        shadowOf(Looper.getMainLooper()).idle()
        for (i in 0 until tabs.tabCount) {
            val label = tabs.getTabAt(i)!!.view.children.filterIsInstance<TextView>().first()
            assertEquals(label.text.toString(), 1, label.lineCount)
        }
    }

    @Test
    fun pickingASongInTheSongsTabReturnsIt() {
        val library = Robolectric.buildActivity(KTDjLibraryActivity::class.java).setup().get()
        val list = tab<SongListFragment>(library).findViewById<RecyclerView>(R.id.recyclerView)
        // By artist, then track.
        assertEquals(listOf("Alpha", "Beta", "Gamma"), titles(list))
        // Row 1 is Beta, song 1 on album 10.
        row(list, 1).performClick()
        assertPicked(library, "Beta", 10)
    }

    @Test
    fun searchFindsASongAndTheLibraryHandsItOn() {
        val library = Robolectric.buildActivity(KTDjLibraryActivity::class.java).setup().get()
        library.findViewById<View>(R.id.iv_search_rkappzia).performClick()
        // The search is started for a result with request code 1, and its intent is reused to
        // build the search screen.
        val started = shadowOf(library).nextStartedActivityForResult
        assertEquals(KTSearchLibraryActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1, started.requestCode)
        val search = Robolectric.buildActivity(KTSearchLibraryActivity::class.java, started.intent).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        // Typing filters at once; gam matches only Gamma.
        search.findViewById<EditText>(R.id.et_search).setText("gam")
        assertEquals(listOf("Gamma"), titles(list))
        row(list, 0).performClick()
        assertPicked(search, "Gamma", 20)
        // The search result is handed to the library as its activity result, and the library must
        // finish with the same pick.
        shadowOf(library).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        assertPicked(library, "Gamma", 20)
    }

    @Test
    fun searchMatchesTitleOrArtistIgnoringCase() {
        val search = Robolectric.buildActivity(KTSearchLibraryActivity::class.java).setup().get()
        // ANN matches artist Ann regardless of case, giving Alpha and Beta; no title contains ann.
        search.findViewById<EditText>(R.id.et_search).setText("ANN")
        assertEquals(listOf("Alpha", "Beta"), search.songs.map { it.title })
        search.findViewById<EditText>(R.id.et_search).setText("nothing")
        assertTrue(search.songs.isEmpty())
        // No match empties the list and shows the empty label.
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tv_empty).visibility)
        search.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun createAPlaylistNeedsAFreshNameAndItsRowOpensIt() {
        // Opens the library at page 0 instead of the default page 1.
        app.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putInt("last_page", 0).commit()
        val library = Robolectric.buildActivity(KTDjLibraryActivity::class.java).setup().get()
        val view = tab<CreatePlaylistFragment>(library)
        // Opens the create dialog, types a name and taps Save. The dialog is returned so the
        // caller can check whether Save closed it.
        fun create(name: String): Dialog {
            view.findViewById<View>(R.id.tv_create_playlist).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.et_name).setText(name)
            dialog.findViewById<View>(R.id.tv_save_rkappzia).performClick()
            return dialog
        }
        // A blank name keeps the dialog open and shows a prompt toast.
        assertTrue(create("  ").isShowing)
        assertEquals(app.getString(R.string.Enter_Your_Playlist), ShadowToast.getTextOfLatestToast())
        // A new name closes the dialog and saves the playlist.
        assertFalse(create("Party").isShowing)
        assertTrue(PlaylistStore.exists(app, "Party"))
        // The same name again keeps the dialog open, and the toast names the clash.
        assertTrue(create("Party").isShowing)
        assertEquals(app.getString(R.string.playlist_exists, "Party"), ShadowToast.getTextOfLatestToast())
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, list.adapter!!.itemCount)
        row(list, 0).performClick()
        val started = shadowOf(library).nextStartedActivityForResult
        assertEquals(KTPlaylistDetailsActivity::class.java.name, started.intent.component!!.className)
        // The row starts the details screen with the Playlist as a parcelable extra named
        // playList.
        assertEquals("Party", started.intent.getParcelableExtra<Playlist>("playList")!!.name)
    }

    @Test
    fun albumListsItsSongsByTrackAndReturnsThePick() {
        // albumId is passed as a Long. Album 10 holds Alpha (track 1) and Beta (track 2).
        val album = Robolectric.buildActivity(
            KTAlbumDetailsActivity::class.java, Intent(app, KTAlbumDetailsActivity::class.java).putExtra("albumId", 10L)
        ).setup().get()
        assertEquals("Blue", album.findViewById<TextView>(R.id.tv_title_rkappzia).text.toString())
        val list = album.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Alpha", "Beta"), titles(list))
        row(list, 1).performClick()
        assertPicked(album, "Beta", 10)
    }

    @Test
    fun albumMoreAddsTheSongToAPlaylist() {
        // Playlist 7 is empty and is the only choice in the add dialog.
        playlist(7, "Party")
        val album = Robolectric.buildActivity(
            KTAlbumDetailsActivity::class.java, Intent(app, KTAlbumDetailsActivity::class.java).putExtra("albumId", 10L)
        ).setup().get()
        row(album.findViewById(R.id.recyclerView), 0).findViewById<View>(R.id.iv_more).performClick()
        menuItem(R.id.add_to_playlist)
        // Item 0 of the choice list is Party, so Alpha (audio id 2) becomes its only member.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals(listOf(2L), members(7))
        // Adding a song leaves the album screen open.
        assertFalse(album.isFinishing)
        album.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(album.isFinishing)
    }

    /**
     * Opens the details screen for playlist 7, named Party, passed as a parcelable extra.
     */
    private fun playlistScreen(): KTPlaylistDetailsActivity = Robolectric.buildActivity(
        KTPlaylistDetailsActivity::class.java,
        Intent(app, KTPlaylistDetailsActivity::class.java).putExtra("playList", Playlist(7, "Party"))
    ).setup().get()

    @Test
    fun playlistListsItsSongsInPlayOrderAndReturnsThePick() {
        // Songs 3 then 1, so play order lists Gamma before Beta, although Beta comes first by id.
        playlist(7, "Party", 3, 1)
        val screen = playlistScreen()
        assertEquals("Party", screen.findViewById<TextView>(R.id.tv_title_rkappzia).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Gamma", "Beta"), titles(list))
        row(list, 0).performClick()
        assertPicked(screen, "Gamma", 20)
    }

    @Test
    fun playlistMoreRemovesASongOrAddsItToAnotherPlaylist() {
        playlist(7, "Party", 3, 1)
        playlist(8, "Quiet")
        val screen = playlistScreen()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        row(list, 0).findViewById<View>(R.id.iv_more).performClick()
        // Remove asks first: the dialog names Gamma, and Delete removes only that song's member
        // row.
        menuItem(R.id.remove_from_playlist)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Gamma", dialog.findViewById<TextView>(R.id.tv_title_rkappzia).text.toString())
        dialog.findViewById<View>(R.id.tv_delete_rkappzia).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf(1L), members(7))
        // Fetched again after the delete, since the screen reloads its list.
        val reloaded = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Beta"), titles(reloaded))
        row(reloaded, 0).findViewById<View>(R.id.iv_more).performClick()
        menuItem(R.id.add_to_playlist)
        val choose: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        // Item 1 of the choice list is Quiet here, as members(8) then shows.
        shadowOf(choose).clickOnItem(1)
        assertEquals(listOf(1L), members(8))
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    /** Opens the library's tab [page], taps its first entry and opens the screen it starts. */
    private fun <T : Activity> openGroup(page: Int, screen: Class<T>): T {
        // The pager opens at that page, so its group fragment has a view to click in.
        app.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putInt("last_page", page).commit()
        val library = Robolectric.buildActivity(KTDjLibraryActivity::class.java).setup().get()
        // Several group fragments may exist; the PAGE argument picks the one for this page.
        val group = library.supportFragmentManager.fragments.filterIsInstance<LibraryGroupFragment>()
            .first { it.requireArguments().getInt(LibraryGroupFragment.PAGE) == page }
        // The list's item-click listener receives position 0; the null view and id 0 are passed as
        // they are.
        group.requireView().findViewById<ListView>(R.id.lv_groups).performItemClick(null, 0, 0)
        val started = shadowOf(library).nextStartedActivityForResult
        // Group screens are started for a result with request code 1, as the search is.
        assertEquals(1, started.requestCode)
        return Robolectric.buildActivity(screen, started.intent).setup().get()
    }

    @Test
    fun artistFromTheLibraryListsItsSongsAndReturnsThePick() {
        // Page 3 lists artists; the first is Ann, with Alpha and Beta.
        val artist = openGroup(3, KTArtistDetailsActivity::class.java)
        assertEquals("Ann", artist.findViewById<TextView>(R.id.tv_title_rkappzia).text.toString())
        val list = artist.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Alpha", "Beta"), titles(list))
        row(list, 0).performClick()
        assertPicked(artist, "Alpha", 10)
    }

    @Test
    fun genreFromTheLibraryListsItsSongsAndReturnsThePick() {
        // Page 4 lists genres; Jazz holds only Gamma.
        val genre = openGroup(4, KTGenresDetailsActivity::class.java)
        assertEquals("Jazz", genre.findViewById<TextView>(R.id.tv_title_rkappzia).text.toString())
        val list = genre.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Gamma"), titles(list))
        row(list, 0).performClick()
        assertPicked(genre, "Gamma", 20)
    }

    /**
     * The public Music folder plus the app's name; My Mixes reads its files from here.
     */
    private fun mixesFolder() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), app.getString(R.string.app_name))

    private fun mixesScreen(vararg names: String): ActivityController<KTMyMixesActivity> {
        mixesFolder().mkdirs()
        // Each mix is a one-byte file; playback comes from ShadowMediaPlayer's media info, not
        // from the file's bytes.
        names.forEach { File(mixesFolder(), it).writeText("x") }
        return Robolectric.buildActivity(KTMyMixesActivity::class.java).setup()
    }

    private fun mixes(vararg names: String) = mixesScreen(*names).get()

    @Test
    fun aMixPlaysAndItsRowResetsWhenItEnds() {
        val screen = mixes("mix one.mp3")
        val list = screen.findViewById<RecyclerView>(R.id.rv_my_mixes)
        // Play selects row 0 and starts its player.
        row(list, 0).findViewById<View>(R.id.iv_play_pause_mixes).performClick()
        assertTrue(screen.mediaPlayer!!.isPlaying)
        assertEquals(0, screen.myMixesAdapter!!.selectedPosition)
        // 2 s passes the 1000 ms media length, so completion fires: playback stops and the
        // selection returns to -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(screen.mediaPlayer!!.isPlaying)
        assertEquals(-1, screen.myMixesAdapter!!.selectedPosition)
    }

    @Test
    fun renamingAMixRenamesItsFile() {
        val screen = mixes("mix one.mp3")
        val list = screen.findViewById<RecyclerView>(R.id.rv_my_mixes)
        row(list, 0).findViewById<View>(R.id.iv_edit_mixes_name).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Idling lets the dialog lay out; a zero width would mean Save is hidden or not yet
        // measured.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.findViewById<View>(R.id.tv_save_rkappzia).width > 0)
        val name = dialog.findViewById<EditText>(R.id.et_name)
        // The field shows the name without its extension.
        assertEquals("mix one", name.text.toString())
        name.setText("party")
        dialog.findViewById<View>(R.id.tv_save_rkappzia).performClick()
        assertFalse(dialog.isShowing)
        // The folder is taken from the listed path, so the check follows whichever folder the
        // screen reads.
        val folder = File(screen.mixesList.single()).parentFile!!
        assertTrue(File(folder, "party.mp3").exists())
        assertFalse(File(folder, "mix one.mp3").exists())
        // The extension is kept, so party becomes party.mp3.
        assertEquals("party.mp3", row(list, 0).findViewById<TextView>(R.id.tv_mixes_name).text.toString())
    }

    @Test
    fun searchingMixesFiltersAsYouTypeAndBackCloses() {
        // Two mp3 files and one m4a file.
        val screen = mixes("Party mix.mp3", "chill.mp3", "REC20260101_000000.m4a")
        screen.findViewById<View>(R.id.iv_search_rkappzia).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_search_mixes_rkappzia).visibility)
        // Upper-case PARTY still matches Party mix.mp3.
        screen.findViewById<EditText>(R.id.et_search_mixes_rkappzia).setText("PARTY")
        val list = screen.findViewById<RecyclerView>(R.id.rv_my_mixes)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Party mix.mp3", row(list, 0).findViewById<TextView>(R.id.tv_mixes_name).text.toString())
        // A second tap closes the search and the full list returns with two rows, so the m4a file
        // is not listed.
        screen.findViewById<View>(R.id.iv_search_rkappzia).performClick()
        assertEquals(2, list.adapter!!.itemCount)
        screen.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aMixWithUnreadableTagsPlaysAnUnopenableOneStaysUnselectedAndDroppedPlayersAreReleased() {
        // Reading the tags of a mix throws, yet that mix must still play.
        ShadowMediaMetadataRetriever.addException(toDataSource(File(mixesFolder(), "a mix.mp3").absolutePath), IllegalArgumentException())
        // Opening b broken.mp3 makes the player throw IOException.
        ShadowMediaPlayer.addException(toDataSource(File(mixesFolder(), "b broken.mp3").absolutePath), IOException())
        val controller = mixesScreen("a mix.mp3", "b broken.mp3")
        val screen = controller.get()
        // Each player that gets replaced along the way is collected here, to check that all of
        // them were released.
        val dropped = mutableListOf(screen.mediaPlayer!!)
        // Pause then resume gives the screen a new player, so the old one must be released.
        controller.pause().resume()
        dropped += screen.mediaPlayer!!
        val list = screen.findViewById<RecyclerView>(R.id.rv_my_mixes)
        // The test does not fix the row order, so the index of a mix is looked up; with two rows,
        // 1 - a is the broken one.
        val a = screen.mixesList.indexOf(File(mixesFolder(), "a mix.mp3").absolutePath)
        row(list, a).findViewById<View>(R.id.iv_play_pause_mixes).performClick()
        assertTrue(screen.mediaPlayer!!.isPlaying)
        // Past the 1000 ms length the mix completes, and the player it used is then collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dropped += screen.mediaPlayer!!
        row(list, 1 - a).findViewById<View>(R.id.iv_play_pause_mixes).performClick()
        // The broken mix fails to open, so no row stays selected.
        assertEquals(-1, screen.myMixesAdapter!!.selectedPosition)
        dropped.forEach { assertEquals(ShadowMediaPlayer.State.END, shadowOf(it).state) }
    }
}
