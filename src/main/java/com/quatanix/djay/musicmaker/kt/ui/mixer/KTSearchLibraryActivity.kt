package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs
import unnamed.ActivityInit
import unnamed.BaseActivity
import unnamed.ClickHandler
import unnamed.LocaleHelper
import unnamed.SearchTextWatcher
import unnamed.SongActionHandler
import unnamed.SongListAdapter2
import unnamed.SongQuery

/**
 * Searches the device's songs by title or artist as the user types; a picked song goes back to
 * the library, which hands it on to the mixer.
 */
class KTSearchLibraryActivity : BaseActivity(), SongActionHandler {
    var allSongs = ArrayList<Songs>()
    val songs = ArrayList<Songs>()
    lateinit var adapter: SongListAdapter2
    lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInit.setup(this)
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_activity_search_library)
        findViewById<View>(R.id.iv_back).setOnClickListener(ClickHandler(this, 8))
        emptyView = findViewById(R.id.tv_empty)
        allSongs = SongQuery.getSongs(SongQuery.makeSongCursor(this, null, MediaStore.Audio.Media.TITLE_KEY, null))
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        adapter = SongListAdapter2(this, songs, "songs")
        adapter.songClickListener = this
        list.adapter = adapter
        findViewById<EditText>(R.id.et_search).addTextChangedListener(SearchTextWatcher(this))
        filter("")
    }

    /** Shows the songs whose title or artist holds [query], ignoring case. */
    fun filter(query: String) {
        songs.clear()
        allSongs.filterTo(songs) {
            it.title.orEmpty().contains(query, true) || it.artist.orEmpty().contains(query, true)
        }
        adapter.notifyDataSetChanged()
        emptyView.visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onPlayPause(position: Int, view: View?, action: String) {
        if (action == "more") {
            SongActionHandler.showSongMenu(this, view, songs[position])
        } else {
            SongActionHandler.returnSong(this, songs[position])
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
