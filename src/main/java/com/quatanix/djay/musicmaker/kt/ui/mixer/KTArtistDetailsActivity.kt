package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs
import unnamed.ActivityInit
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.LocaleHelper
import unnamed.SongActionHandler
import unnamed.SongListAdapter2
import unnamed.SongQuery

/**
 * Lists one artist's songs (extra "artistId", title "name") from MediaStore, album by album, and
 * returns the picked song to the caller.
 */
class KTArtistDetailsActivity : BaseActivity() {
    var songs = ArrayList<Songs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        ActivityInit.setup(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_activity_dj_abum_details)
        findViewById<TextView>(R.id.tv_title_rkappzia).text = intent.getStringExtra("name")
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        songs = SongQuery.getSongs(
            SongQuery.makeSongCursor(
                this, "artist_id=?", "album_key, track, title_key",
                arrayOf(intent.getLongExtra("artistId", 0).toString())
            )
        )
        findViewById<View>(R.id.tv_empty).visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = SongListAdapter2(this, songs, "artist")
        val layout: RelativeLayout = findViewById(R.id.include)
        if (RemoteFlags.isEnabled(this, "banner_select_music") && ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadCollapsibleBanner(this, getString(R.string.banner_select_music))
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }
    }

    /** "more" opens the song's menu; any other action picks the song and closes the screen. */
    fun onItemAction(position: Int, view: View?, action: String) {
        if (action == "more") {
            SongActionHandler.showSongMenu(this, view, songs[position])
        } else {
            SongActionHandler.returnSong(this, songs[position])
        }
    }
}
