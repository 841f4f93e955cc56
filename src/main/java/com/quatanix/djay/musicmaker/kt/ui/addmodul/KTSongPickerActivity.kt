/*
 * Lists audio files marked as music in shared storage so the user can pick one. onCreate does all
 * the work in order. It queries MediaStore and maps each row to a KeyValuePair, with the title as
 * value and the file path as key. If nothing was found it adds one sample entry, then hands the
 * list to a SongListAdapter shown in a ListView. Row taps go to the SongPickerItemClickListener
 * built in the init block, and a collapsible banner loads only when its remote flag is on and
 * consent is given.
 */
package com.quatanix.djay.musicmaker.kt.ui.addmodul

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import com.quatanix.djay.musicmaker.kt.R
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.KeyValuePair
import unnamed.LocaleHelper
import unnamed.ScreenClickListener
import unnamed.SongPickerItemClickListener
import unnamed.SongListAdapter

class KTSongPickerActivity : BaseActivity() {

    var noMusicLayout: LinearLayout? = null
    var songAdapter: SongListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.kt_activity_song_picker_new)
        val songList = ArrayList<KeyValuePair>()
        try {
            // The column indexes read below follow this projection: 1 is artist, 2 is title and 3
            // is _data, the file path. The selection keeps only rows whose is_music flag is set.
            var cursor: Cursor? = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_id", "artist", "title", "_data", "_display_name", "duration"),
                "is_music != 0",
                null, null
            )
            // A null cursor skips the loop, leaving songList empty for the fallback below. The
            // cursor is closed once read, also when a row throws.
            cursor.use {
                while (cursor?.moveToNext() == true) {
                    val song = KeyValuePair()
                    val artist = cursor.getString(1)
                    val title = cursor.getString(2)
                    val path = cursor.getString(3)
                    song.value = title
                    song.key = path
                    songList.add(song)
                }
            }
        } catch (e: Exception) {
            // A failed query or read is only logged. Rows added before the failure stay in
            // songList, and the empty-list fallback below still applies.
            e.printStackTrace()
        }
        // Fall back to a sample entry when no music was found
        if (songList.isEmpty()) {
            val sampleSong = KeyValuePair()
            // The sample entry uses the same string for key and value, so its key is a title
            // rather than a file path like the other entries.
            sampleSong.key = getString(R.string.title_sample)
            sampleSong.value = getString(R.string.title_sample)
            songList.add(sampleSong)
        }
        val songListAdapter = SongListAdapter(this)
        songAdapter = songListAdapter
        songListAdapter.songs = songList
        noMusicLayout = findViewById(R.id.ll_no_music)
        // Because of the fallback above, the list handed to the adapter always holds at least one
        // entry.
        if (songListAdapter.count > 0) {
            noMusicLayout?.visibility = View.GONE
        } else {
            noMusicLayout?.visibility = View.VISIBLE
        }
        val listView = findViewById<View>(R.id.song_list_view) as ListView
        listView.adapter = songAdapter
        listView.onItemClickListener = itemClickListener
        findViewById<ImageView>(R.id.ic_back).setOnClickListener(ScreenClickListener(this, 5))

        val include = findViewById<RelativeLayout>(R.id.include)
        // The banner is shown only when both checks pass; otherwise the include container is
        // hidden.
        if (RemoteFlags.isEnabled(this, "banner_select_music") &&
            ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadCollapsibleBanner(this, getString(R.string.banner_select_music))
            include.visibility = View.VISIBLE
        } else {
            include.visibility = View.GONE

        }
    }

    override fun onBackPressed() {
        // Calls finish directly instead of super.onBackPressed.
        finish()
    }
    /**
     * Assigned in the init block, which runs during construction, so it is set before onCreate
     * attaches it to the list.
     */
    var itemClickListener: SongPickerItemClickListener

    companion object {
        const val INITIAL_VALUE = 0
    }

    init {
        itemClickListener = SongPickerItemClickListener(this)
    }

}
