/*
 * Click handler for the playlist-name dialog: it trims the typed name, then either shows a toast
 * or creates the playlist.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.quatanix.djay.musicmaker.kt.R

class PlaylistNameClickListener(
    val editText: EditText,
    val fragment: CreatePlaylistFragment,
    val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Trims every character up to and including a space at both ends, so a name of only
        // whitespace counts as empty.
        val text = editText.text.toString().trim { it <= ' ' }
        when {
            text.isEmpty() -> {
                Toast.makeText(
                    fragment.activity,
                    fragment.context?.resources?.getString(R.string.Enter_Your_Playlist),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            // The !! throws if the fragment has no activity, and a duplicate name only shows a
            // toast and leaves the dialog open.
            PlaylistStore.exists(fragment.activity!!, text) -> {
                Toast.makeText(
                    fragment.activity,
                    fragment.context?.resources?.getString(R.string.playlist_exists, text),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            else -> {
                // The store is written before the fragment refreshes its list, so the new playlist
                // shows before the dialog closes.
                PlaylistStore.create(fragment.activity, text)
                fragment.showPlaylists()
                dialog.dismiss()
            }
        }
    }

}
