/*
 * Shows the device's songs in a RecyclerView and routes row taps through the SongActionHandler
 * helpers. onCreateView fills songs synchronously, sets the empty label, then hands the same list
 * to the adapter with this fragment as its listener.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs

/** The DJ library's Songs tab: every song of the device; a tapped song goes to the mixer. */
class SongListFragment : Fragment(), SongActionHandler {
    @JvmField
    var songs: ArrayList<Songs> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_library_tab, container, false)
        // Fills songs from MediaStore.
        SwitchTask(this, 5).run()
        view.findViewById<View>(R.id.tv_empty).visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        val adapter = SongListAdapter2(requireActivity(), songs, "songs")
        adapter.songClickListener = this
        list.adapter = adapter
        return view
    }

    override fun onPlayPause(position: Int, view: View?, action: String) {
        // Any action other than "more" returns the song and closes the hosting activity.
        if (action == "more") {
            SongActionHandler.showSongMenu(requireActivity(), view, songs[position])
        } else {
            SongActionHandler.returnSong(requireActivity(), songs[position])
        }
    }
}
