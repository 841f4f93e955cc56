/*
 * Handles the album screen's per-song popup menu and acts only on the add_to_playlist item.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTAlbumDetailsActivity

/** The album screen's song menu: "add to playlist" adds the song at [position]. */
class MenuItemListener(val activity: KTAlbumDetailsActivity, val position: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.add_to_playlist) {
            // The !! throws if the activity's song list is null, and the position must index that
            // list.
            PlaylistStore.addToPlaylist(activity, activity.songs!![position])
        }
        // Returns true for every item, so the click counts as handled even when nothing was added.
        return true
    }
}
