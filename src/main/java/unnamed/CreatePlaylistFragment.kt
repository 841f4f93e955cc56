/*
 * Inflates the tab, shows its create row and fills the list from PlaylistStore through a
 * PlaylistAdapter. The adapter's menu callback either opens a playlist's details or passes the tap
 * to ClickDispatcher3. showPlaylists builds a new adapter on every call, so calling it again
 * reloads the whole list.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTPlaylistDetailsActivity

/**
 * The DJ library's Playlists tab: a row that creates a playlist (its dialog is ClickDispatcher2's)
 * and the device's playlists; a playlist opens its songs.
 */
class CreatePlaylistFragment : Fragment() {
    /**
     * Set in onCreateView before the first showPlaylists call. Any later call made without a view
     * leaves the list alone because of the ?. below.
     */
    var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_library_tab, container, false)
        val create = view.findViewById<View>(R.id.tv_create_playlist)
        create.visibility = View.VISIBLE
        create.setOnClickListener(ClickDispatcher2(this, 9))
        list = view.findViewById(R.id.recyclerView)
        list!!.layoutManager = LinearLayoutManager(requireContext())
        showPlaylists()
        return view
    }

    /** Shows the playlists as MediaStore holds them now (again after one was created). */
    fun showPlaylists() {
        val playlists = PlaylistStore.list(requireContext())
        // The listener below captures this same playlists list, so position indexes the snapshot
        // the adapter is showing.
        val adapter = PlaylistAdapter(requireActivity(), playlists)
        adapter.listener = object : PlaylistAdapter.OnItemMenuClickListener {
            override fun onMenuClick(view: View?, position: Int, action: String?) {
                // Any action other than "next", including null, goes to ClickDispatcher3 with kind
                // 10 and the tapped view.
                if (action == "next") {
                    val intent = Intent(requireActivity(), KTPlaylistDetailsActivity::class.java)
                    // The chosen playlist travels under the "playList" extra. A position outside
                    // the list throws IndexOutOfBoundsException here.
                    intent.putExtra("playList", playlists[position])
                    // Through the library, so a song picked there goes on to the mixer.
                    requireActivity().startActivityForResult(intent, 1)
                } else {
                    ClickDispatcher3(this@CreatePlaylistFragment, 10).onClick(view)
                }
            }
        }
        list?.adapter = adapter
    }

    companion object {
        const val DEFAULT_CODE = 0
        const val INIT_CODE = 0
    }
}
