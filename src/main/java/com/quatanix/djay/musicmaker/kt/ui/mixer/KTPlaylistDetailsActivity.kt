/*
 * Shows the songs of one MediaStore playlist and hands a chosen song back to the activity that
 * opened this one. init reads the Playlist from the intent extra "playList", sets the title,
 * attaches the back listener and shows a collapsible banner only when the remote flag and user
 * consent both allow it. Every onResume calls loadSongs, which queries the playlist's members in
 * play order, turns each row into a PlaylistSong and shows either the list or an empty view. The
 * list adapter's row actions come back through handleSongAction. The "more" action opens a popup
 * menu, and any other action returns the song's path, title and album art URI with RESULT_OK and
 * closes the activity.
 */
package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Playlist
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.PlaylistSong
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs
import java.util.ArrayList
import java.util.Objects
import unnamed.ActivityInit
import unnamed.AdManager
import unnamed.ArrayUtils
import unnamed.BaseActivity
import unnamed.ButtonClickListener2
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.LocaleHelper
import unnamed.PlaylistMenuClickListener
import unnamed.SongListAdapter2

class KTPlaylistDetailsActivity : BaseActivity() {
    var tv_title: TextView? = null
    var rv: RecyclerView? = null
    /**
     * Replaced by a new list on every loadSongs call; handleSongAction indexes into whichever list
     * is current.
     */
    var list: MutableList<Songs?> = ArrayList()
    var tv_empty_view: TextView? = null
    var pl: Playlist? = null
    fun init() {
        tv_title = findViewById(R.id.tv_title_rkappzia)
        rv = findViewById(R.id.recyclerView)
        tv_empty_view = findViewById(R.id.tv_empty)
        val extras = intent.extras
        // Starting this activity without extras throws here; the intent must also carry the
        // Playlist, because loadSongs dereferences pl with !!.
        Objects.requireNonNull(extras)
        pl = extras!!.getParcelable("playList")
        if (pl != null) {
            tv_title!!.text = pl!!.name
        }

        findViewById<View>(R.id.iv_back).setOnClickListener(
            ButtonClickListener2(
                this,
                6
            )
        )
        val includeView = findViewById<RelativeLayout>(R.id.include)
        // Both conditions must hold to load the banner; otherwise its container is hidden so it
        // takes no space.
        if (RemoteFlags.isEnabled(this, "banner_select_music") && ConsentManager.hasConsent(this)){
            AdManager.getInstance()
                .loadCollapsibleBanner(this,getString(R.string.banner_select_music))
            includeView.visibility = View.VISIBLE
        }
        else{
            includeView.visibility = View.GONE
        }

    }

    /**
     * position is an index into list, so it must come from an adapter built over the current list;
     * type "more" opens the item menu and any other value, including null, selects the song.
     */
    fun handleSongAction(view: View?, position: Int, type: String?) {
        if (type == "more") {
            val wrapper: Context =
                ContextThemeWrapper(this, R.style.PopupDialogTheme)
            val popup = PopupMenu(wrapper, view)
            popup.menuInflater.inflate(
                R.menu.menu_playlist_item_more_rk,
                popup.menu
            )
            popup.show()
            popup.setOnMenuItemClickListener(
                PlaylistMenuClickListener(
                    this,
                    position
                )
            )
        } else {
            // albumArt is the value that ArrayUtils.getAlbumArtUri returns for the song's albumId,
            // sent on as a string.
            val albumArt = ArrayUtils.getAlbumArtUri(list[position]!!.albumId)
            val i = Intent()
            i.putExtra("selected_music_path", list[position]!!.data)
            i.putExtra("selected_music_name", list[position]!!.title)
            i.putExtra("selected_music_album", albumArt.toString())
            // The caller reads the selection from the extras selected_music_path,
            // selected_music_name and selected_music_album.
            setResult(Activity.RESULT_OK, i)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInit.initialize(this)
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_activity_rkappzia_playlist_details)
        init()
    }

    override fun onResume() {
        // Reloading on every resume keeps the list in step with the playlist whenever the activity
        // returns to the foreground.
        loadSongs()
        super.onResume()
    }

    fun loadSongs() {
        val context = applicationContext
        val id = pl!!.id
        list = arrayListOf()
        var cursor: Cursor? = null
        try {
            // Only rows with is_music=1 and a non-empty title are returned, sorted by PLAY_ORDER;
            // the projection's order fixes the column indexes read below.
            cursor = context.contentResolver.query(
                MediaStore.Audio.Playlists.Members.getContentUri(
                    "external", id
                ),
                arrayOf(
                    MediaStore.Audio.Playlists.Members.AUDIO_ID,
                    MediaStore.Audio.Playlists.Members.TITLE,
                    MediaStore.Audio.Playlists.Members.TRACK,
                    MediaStore.Audio.Playlists.Members.YEAR,
                    MediaStore.Audio.Playlists.Members.DURATION,
                    MediaStore.Audio.Playlists.Members.DATA,
                    MediaStore.Audio.Playlists.Members.DATE_MODIFIED,
                    MediaStore.Audio.Playlists.Members.ALBUM_ID,
                    MediaStore.Audio.Playlists.Members.ALBUM,
                    MediaStore.Audio.Playlists.Members.ARTIST_ID,
                    MediaStore.Audio.Playlists.Members.ARTIST,
                    MediaStore.Audio.Playlists.Members._ID
                ),  // selection, selectionargs.
                ("is_music=1 AND " + MediaStore.Audio.Playlists.Members.TITLE + " != ''"),
                null,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER
            )
        } catch (e: SecurityException) {
        }
        // If a SecurityException left cursor null, or the query returned no rows, no songs are
        // added and the empty view is shown.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Arguments follow the projection index by index, for example 5 is the file path
                // (DATA) and 7 the album ID; the playlist id is passed as the twelfth argument,
                // before the member _ID at index 11, so reordering the projection breaks this
                // mapping.
                list.add(
                    PlaylistSong(
                        cursor.getLong(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getLong(4),
                        cursor.getString(5),
                        cursor.getInt(6),
                        cursor.getLong(7),
                        cursor.getString(8),
                        cursor.getLong(9),
                        cursor.getString(10),
                        id,
                        cursor.getLong(11)
                    )
                )
            } while (cursor.moveToNext())
            cursor.close()
        } else {
            cursor?.close()
        }
        // With no songs, only the empty view is visible; any adapter set on an earlier resume
        // stays attached to the hidden list.
        tv_empty_view!!.visibility = if (list.size > 0) View.GONE else View.VISIBLE
        rv!!.visibility = if (list.size > 0) View.VISIBLE else View.GONE
        if (list.size > 0) {
            rv!!.setHasFixedSize(true)
            rv!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // The "playlist" tag is passed to SongListAdapter2 along with the freshly loaded list.
            val adapter = SongListAdapter2(this, list, "playlist")
            rv!!.adapter = adapter
        }
    }

    companion object {
        const val INIT_CODE = 0
    }
}
