package com.quatanix.djay.musicmaker.kt.ui.mixer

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
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs
import unnamed.ActivityInit
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ClickDispatcher2
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.GenreMenuItemListener
import unnamed.LocaleHelper
import unnamed.SongActionHandler
import unnamed.SongListAdapter2
import unnamed.SongQuery

/**
 * Lists one genre's songs (extra "genreId", title "name") from MediaStore by title, and returns
 * the picked song to the caller.
 */
class KTGenresDetailsActivity : BaseActivity() {
    @JvmField
    var songs = ArrayList<Songs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        ActivityInit.setup(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_activity_dj_abum_details)
        findViewById<TextView>(R.id.tv_title_rkappzia).text = intent.getStringExtra("name")
        findViewById<View>(R.id.iv_back).setOnClickListener(ClickDispatcher2(this, 8))
        songs = SongQuery.getSongs(
            SongQuery.makeSongCursor(
                this, MediaStore.Audio.Genres.Members.getContentUri("external", intent.getLongExtra("genreId", 0)),
                null, MediaStore.Audio.Media.TITLE_KEY, null
            )
        )
        findViewById<View>(R.id.tv_empty).visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = SongListAdapter2(this, songs, "genres")
        val layout: RelativeLayout = findViewById(R.id.include)
        if (RemoteFlags.isEnabled(this, "banner_select_music") && ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadCollapsibleBanner(this, getString(R.string.banner_select_music))
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }
    }

    /** "more" opens the song's menu (add to playlist); any other action picks the song and closes the screen. */
    fun onItemAction(position: Int, view: View?, action: String) {
        if (action == "more") {
            val popup = PopupMenu(ContextThemeWrapper(this, R.style.PopupDialogTheme), view)
            popup.menuInflater.inflate(R.menu.menu_music_item_more_rk, popup.menu)
            popup.setOnMenuItemClickListener(GenreMenuItemListener(this, position))
            popup.show()
        } else {
            SongActionHandler.returnSong(this, songs[position])
        }
    }
}
