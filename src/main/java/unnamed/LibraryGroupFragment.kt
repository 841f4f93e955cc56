/*
 * Lists the device's albums, artists or genres from MediaStore, chosen by the page number that
 * newInstance stores in the fragment's arguments, and opens a details screen for the tapped row.
 * onCreateView fills two parallel lists, ids and names, through load() and shows names in a
 * ListView. open() later reads both lists at the tapped position, so the two must keep the same
 * length and order.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTAlbumDetailsActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTArtistDetailsActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTGenresDetailsActivity

/**
 * The DJ library's Albums (page 2), Artists (3) and Genres (4) tabs: the device's albums,
 * artists or genres by name; one opens its songs.
 */
class LibraryGroupFragment : Fragment() {
    val ids = ArrayList<Long>()
    val names = ArrayList<String>()

    /**
     * Read from the arguments on every use. requireArguments() throws if the fragment was built
     * without arguments, and newInstance always supplies them.
     */
    private val page: Int
        get() = requireArguments().getInt(PAGE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_library_groups, container, false)
        // load() runs before the adapter is made, so the adapter starts with the full list. It
        // clears both lists first, so a recreated view does not double the rows.
        load()
        val list = view.findViewById<ListView>(R.id.lv_groups)
        list.adapter = ArrayAdapter(requireContext(), R.layout.item_library_name, R.id.tv_name, names)
        list.emptyView = view.findViewById(R.id.tv_empty)
        list.setOnItemClickListener { _, _, position, _ -> open(position) }
        return view
    }

    private fun load() {
        ids.clear()
        names.clear()
        val uri = when (page) {
            ALBUMS -> MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
            ARTISTS -> MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI
            else -> MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI
        }
        val name = when (page) {
            ALBUMS -> MediaStore.Audio.Albums.ALBUM
            ARTISTS -> MediaStore.Audio.Artists.ARTIST
            else -> MediaStore.Audio.Genres.NAME
        }
        val cursor = try {
            requireContext().contentResolver.query(uri, arrayOf(MediaStore.Audio.AudioColumns._ID, name), null, null, name)
        } catch (e: SecurityException) {
            // The query throws when the app may not read media. A null cursor leaves both lists
            // empty, so the tv_empty view shows instead.
            null
        }
        cursor?.use {
            while (it.moveToNext()) {
                ids.add(it.getLong(0))
                // A null name becomes an empty string, which keeps names aligned with ids.
                names.add(it.getString(1) ?: "")
            }
        }
    }

    private fun open(position: Int) {
        val screen = when (page) {
            ALBUMS -> KTAlbumDetailsActivity::class.java
            ARTISTS -> KTArtistDetailsActivity::class.java
            else -> KTGenresDetailsActivity::class.java
        }
        val key = when (page) {
            ALBUMS -> "albumId"
            ARTISTS -> "artistId"
            else -> "genreId"
        }
        val intent = Intent(requireActivity(), screen)
        // For example, on page 3 a tap on row 0 opens KTArtistDetailsActivity with artistId =
        // ids[0] and name = names[0].
        intent.putExtra(key, ids[position])
        intent.putExtra("name", names[position])
        // Through the library, so a song picked there goes on to the mixer.
        requireActivity().startActivityForResult(intent, 1)
    }

    companion object {
        const val PAGE = "page"
        const val ALBUMS = 2
        const val ARTISTS = 3

        fun newInstance(page: Int) = LibraryGroupFragment().apply {
            arguments = Bundle().apply { putInt(PAGE, page) }
        }
    }
}
