/*
 * Deletes the song at position from its playlist, dismisses the dialog, then reloads the list so
 * the rows match storage.
 */
package unnamed

import android.app.Dialog
import android.view.View
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTPlaylistDetailsActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.PlaylistSong

/** The remove dialog's "delete": takes the song out of its playlist, closes the dialog and reloads the list. */
class RemoveFromPlaylistClickListener(
    val activity: KTPlaylistDetailsActivity,
    val position: Int,
    val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // position is the row given when the dialog was built. Every entry of that song in the
        // playlist is removed, not only this row.
        val song = activity.list[position] as PlaylistSong
        PlaylistStore.removeSong(activity, song.playlistId, song.id)
        dialog.dismiss()
        activity.loadSongs()
    }
}
