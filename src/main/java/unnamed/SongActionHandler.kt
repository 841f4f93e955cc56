/*
 * Extends the song-list click contract with onPlayPause and bundles two helpers that a song screen
 * calls from it. returnSong ends a picker with the song as an OK result, and showSongMenu opens
 * the row's overflow menu.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs

/** A songs list's screen: told of a tap on a song's row ("play_pause", which picks it) or on its "more" button. */
interface SongActionHandler : SongListAdapter2.SongClickListener {
    fun onPlayPause(position: Int, view: View?, action: String)

    companion object {
        /** Hands the picked song back to the screen that asked for one (path, title, album art) and closes [activity]. */
        fun returnSong(activity: Activity, song: Songs) {
            val intent = Intent()
            intent.putExtra("selected_music_path", song.data)
            intent.putExtra("selected_music_name", song.title)
            // Album art travels as a URI string built from albumId, so the receiver must parse it
            // back.
            intent.putExtra("selected_music_album", ArrayUtils.getAlbumArtUri(song.albumId).toString())
            // setResult has to come before finish for the result to reach the calling screen.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        /** A song's "more" menu: add to playlist. */
        fun showSongMenu(activity: Activity, anchor: View?, song: Songs) {
            // The theme wrapper styles the popup without changing the activity's own theme.
            val popup = PopupMenu(ContextThemeWrapper(activity, R.style.PopupDialogTheme), anchor)
            popup.menuInflater.inflate(R.menu.menu_music_item_more_rk, popup.menu)
            popup.setOnMenuItemClickListener {
                if (it.itemId == R.id.add_to_playlist) PlaylistStore.addToPlaylist(activity, song)
                // Returning true marks every menu click as handled, including items other than
                // add_to_playlist.
                true
            }
            popup.show()
        }
    }
}
