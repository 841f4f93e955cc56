/*
 * Shows the album packs in a three-column grid. onCreateView fills the albums list with seven
 * fixed packs and wires the playing-albums button, then onViewCreated builds the adapter from that
 * same list and routes taps to it. A locked album starts in-app billing on the hosting
 * KTDJMixerActivity, while a free one goes to purchaseAlbum, at most once per second across taps.
 * The playing-albums button appears only when the list is empty.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Album

class AlbumLibraryFragment : Fragment() {
    var recyclerView: RecyclerView? = null
    var adapter: AlbumAdapter? = null

    var lastUpdateTime: Long = 0

    /**
     * Created once per fragment instance and refilled on each onCreateView; a null value makes
     * onViewCreated skip both the grid setup and the button visibility update.
     */
    var albums: ArrayList<Album>? = ArrayList()

    var playAlbumsLayout: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dj_mixer_album_library_new, container, false)

        recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        playAlbumsLayout = view.findViewById<View>(R.id.lnPlayAlbums) as LinearLayout

        // onCreateView runs on the main thread, where runOnUiThread executes the block at once, so
        // the list is already filled when onViewCreated reads it.
        activity!!.runOnUiThread {
            try {
                albums?.apply {
                    // The fragment can outlive its view, so without this a second onCreateView
                    // would append a second copy of the seven packs.
                    if (isNotEmpty()) {
                        clear()
                    }

                    // Ids 0 to 6 follow list order, and each asset link is ASSET_MUSICS_PATH
                    // followed by the pack name.
                    add(Album().apply {
                        this.setId(0)
                        this.setAlbumName(MixerConstants.BASIC_PACK)
                        this.setRes(R.drawable.ic_album_basic_drum)
                        this.setAssetLink(MixerConstants.ASSET_MUSICS_PATH + MixerConstants.BASIC_PACK)
                    })
                    add(Album().apply {
                        this.setId(1)
                        this.setAlbumName(MixerConstants.ROCK_PACK)
                        this.setRes(R.drawable.ic_album_rock)
                        this.setAssetLink(MixerConstants.ASSET_MUSICS_PATH + MixerConstants.ROCK_PACK)
                    })
                    add(Album().apply {
                        this.setId(2)
                        this.setAlbumName(MixerConstants.ELECTRO_PACK)
                        this.setRes(R.drawable.ic_album_electro)
                        this.setAssetLink(MixerConstants.ASSET_MUSICS_PATH + MixerConstants.ELECTRO_PACK)
                    })
                    add(Album().apply {
                        this.setId(3)
                        this.setAlbumName(MixerConstants.JAZZ_PACK)
                        this.setRes(R.drawable.ic_album_jazz)
                        this.setAssetLink(MixerConstants.ASSET_MUSICS_PATH + MixerConstants.JAZZ_PACK)
                    })
                    add(Album().apply {
                        this.setId(4)
                        this.setAlbumName(MixerConstants.NEWS_PACK)
                        this.setRes(R.drawable.ic_album_new)
                        this.setAssetLink(MixerConstants.ASSET_MUSICS_PATH + MixerConstants.NEWS_PACK)
                    })
                    add(Album().apply {
                        this.setId(5)
                        this.setAlbumName(MixerConstants.LATIN_PACK)
                        this.setRes(R.drawable.ic_album_latin)
                        this.setAssetLink(MixerConstants.ASSET_MUSICS_PATH + MixerConstants.LATIN_PACK)
                    })
                    add(Album().apply {
                        this.setId(6)
                        this.setAlbumName(MixerConstants.DUBSTYLE_PACK)
                        this.setRes(R.drawable.ic_album_dubstyle)
                        this.setAssetLink(MixerConstants.ASSET_MUSICS_PATH + MixerConstants.DUBSTYLE_PACK)
                    })
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                System.gc()
            }
        }

        // Builds a new dialog on each tap; any failure while building or showing it is printed and
        // otherwise ignored.
        playAlbumsLayout?.setOnClickListener {
            // show the playing albums dialog
            try {
                val dialog = Dialog(requireActivity()).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_playing_albums)
                    window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    // The dialog takes three quarters of the screen width, e.g. a 1080 px wide
                    // screen gives 810 px, and its height wraps its content.
                    val width = (context.resources.displayMetrics.widthPixels * 0.75).toInt()
                    window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                }

                dialog.findViewById<ImageView>(R.id.img_close_dialog).setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val albums = this.albums
        if (albums != null) {
            playAlbumsLayout?.apply {
                // The button is hidden whenever the list holds albums and shown only when it is
                // empty.
                visibility = if (albums.size > 0) View.GONE else View.VISIBLE
            }

            if (albums.size > 0) {
                recyclerView!!.setHasFixedSize(true)
                recyclerView!!.layoutManager =
                    GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
                // The adapter is given this same list instance, which the listener below indexes
                // by the reported position.
                adapter = AlbumAdapter(context as Activity, albums)
                recyclerView!!.adapter = adapter
                adapter!!.onSelectListener = object : SelectListener<Album?> {
                    override fun onItemSelected(data: Album?, position: Int) {
                        if (activity != null) {
                            // Both checks keep the casts below from failing once the fragment is
                            // detached.
                            if (context == null) return
                            val list = this@AlbumLibraryFragment.albums ?: return
                            // For example, a locked album with id 3 requests billing for product
                            // 1003.
                            if (!list[position].isFree) {
                                // in-app ids start at 1000
                                (context as KTDJMixerActivity).inAppBilling(
                                    list[position].id + 1000
                                )
                            } else if (System.currentTimeMillis() - MixerConstants.LAST_TAP_ALBUM_TIME > 1000) {
                                // Free taps are debounced through the shared
                                // MixerConstants.LAST_TAP_ALBUM_TIME: with a last tap at 5000 ms,
                                // a tap at 5800 ms is ignored, while one at 6200 ms records the
                                // new time and proceeds.
                                MixerConstants.LAST_TAP_ALBUM_TIME =
                                    System.currentTimeMillis()
                                (activity as KTDJMixerActivity).purchaseAlbum(
                                    list[position].albumName!!
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        const val STATE_IDLE = 0
    }

}
