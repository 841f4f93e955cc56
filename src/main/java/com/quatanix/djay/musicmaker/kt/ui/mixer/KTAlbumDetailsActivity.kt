/*
 * Lists the songs of one album and returns the song the user picks to the calling screen. init
 * reads albumId from the intent, queries that album's songs ordered by album key, track and title
 * key, wraps them in an Album, sorts the queried list in place with SongsComparator, sets the
 * title and decides whether the banner shows. onCreate must call init before it reads album, then
 * copies the album's songs into songs and attaches SongListAdapter2 only when there is at least
 * one. onItemAction either opens the "more" popup or sends the chosen song back as the result and
 * finishes.
 */
package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.content.Intent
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
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Album
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs
import unnamed.ActivityInit
import unnamed.AdManager
import unnamed.ArrayUtils
import unnamed.BaseActivity
import unnamed.ClickListener
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.LocaleHelper
import unnamed.MenuItemListener
import unnamed.SongListAdapter2
import unnamed.SongQuery
import unnamed.SongsComparator
import java.util.Collections

class KTAlbumDetailsActivity : BaseActivity(){

    /**
     * Set only in init; onCreate dereferences it with !!, so init must run first.
     */
    var album: Album? = null
    lateinit var songsList: RecyclerView
    /**
     * Replaced in onCreate by the album's list; onItemAction indexes it by the row position.
     */
    var songs: ArrayList<Songs>? = ArrayList<Songs>()
    lateinit var emptyView: TextView
    lateinit var titleView: TextView

    fun init() {
        titleView = findViewById(com.quatanix.djay.musicmaker.kt.R.id.tv_title_rkappzia)
        songsList = findViewById(R.id.recyclerView)
        emptyView = findViewById(R.id.tv_empty)
        val intent: Intent = intent
        // Without the extra, DEFAULT_ID 0 is used, so the query binds "0" as the album id.
        val albumId: Long = intent.getLongExtra("albumId", DEFAULT_ID.toLong())

        // The selection binds the id to album_id=?, and the sort order string expands to
        // "album_key, track, title_key".
        val sc = SongQuery.getSongs(
                SongQuery.makeSongCursor(KTAlbumDetailsActivity@ this,
                "album_id=?",
                MediaStore.Audio.Media.ALBUM_KEY + ", " +
                        MediaStore.Audio.Media.TRACK + ", " +
                        MediaStore.Audio.Media.TITLE_KEY,
                arrayOf(albumId.toString())))

        val a = Album(sc)
        val comp =  SongsComparator()
        Collections.sort(sc, comp)

        with(a){
            album = this
            titleView.setText(this.firstSong().albumName)

            findViewById<View>(com.quatanix.djay.musicmaker.kt.R.id.iv_back).setOnClickListener(ClickListener(
                    this@KTAlbumDetailsActivity, 8))
        }
        val layout: RelativeLayout = findViewById(R.id.include)
        // The banner loads only when the remote flag is on and consent is given; otherwise the
        // include layout is removed with GONE.
        if (RemoteFlags.isEnabled(this, "banner_select_music") && ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadCollapsibleBanner(this, getString(com.quatanix.djay.musicmaker.kt.R.string.banner_select_music))
            layout.visibility = View.VISIBLE
        }else{
            layout.visibility = View.GONE
        }
    }

    fun onItemAction(view: View, position: Int, action: String) {
        // The "more" action only shows the popup and returns, leaving the result unset.
        if (action == "more") {
            val wrapper = ContextThemeWrapper(KTAlbumDetailsActivity@ this, com.quatanix.djay.musicmaker.kt.R.style.PopupDialogTheme)
            val pm = PopupMenu(wrapper, view)
            pm.getMenuInflater().inflate(com.quatanix.djay.musicmaker.kt.R.menu.menu_music_item_more_rk, pm.getMenu())
            pm.show()
            // The listener is attached after show, which still covers clicks on the open menu.
            pm.setOnMenuItemClickListener(MenuItemListener(KTAlbumDetailsActivity@ this, position))
            return
        }

        // songs must already be set by onCreate and hold the position, or the !! or the index
        // lookup throws.
        val uri = ArrayUtils.parseUri(KTAlbumDetailsActivity@ this.songs!![position].albumArt)
        val intent = Intent()
        intent.putExtra("selected_music_path", this.songs!![position].path)
        intent.putExtra("selected_music_name", this.songs!![position].title)
        intent.putExtra("selected_music_album", uri.toString())
        // The extras carry the path, title and album-art URI as a string.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(state: Bundle?){
        LocaleHelper.applyLocale(KTAlbumDetailsActivity@ this)
        ActivityInit.setup(KTAlbumDetailsActivity@ this)
        super.onCreate(state)
        setContentView(com.quatanix.djay.musicmaker.kt.R.layout.kt_activity_dj_abum_details)
        init()
        with(album!!){
            this@KTAlbumDetailsActivity.songs = this.songs
            this.songs?.also {
                // The empty view shows only for an empty list, and the list gets its layout
                // manager and adapter only when it is non-empty.
                emptyView.visibility = if (it.size > 0) View.GONE else View.VISIBLE

                if (it.size > 0) {
                    songsList.setHasFixedSize(true)
                    songsList.layoutManager = LinearLayoutManager(this@KTAlbumDetailsActivity, RecyclerView.VERTICAL, false)
                    songsList.adapter = SongListAdapter2(this@KTAlbumDetailsActivity, it, "album")
                }
            }
        }



    }

    companion object {
        @JvmField
        val DEFAULT_ID = 0
    }
}
