/*
 * Handles the popup menu for a song in the playlist details screen. Removing asks for confirmation
 * in a dialog, and adding passes the song to BaseActivity.addToPlaylist.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.PopupMenu
import android.widget.TextView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTPlaylistDetailsActivity

class PlaylistMenuClickListener(
        val activity: KTPlaylistDetailsActivity,
        val position: Int
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.remove_from_playlist) {
            val mDialog = Dialog(activity, R.style.DialogTheme2)
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog.setContentView(R.layout.kt_dialog_remove_playlist)
            val window = mDialog.window
            // The window exists once content is set; the transparent drawable replaces the theme's
            // default background behind the layout.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside touches cannot dismiss the dialog.
            mDialog.setCancelable(false)
            mDialog.setCanceledOnTouchOutside(false)
            val nameVal = mDialog.findViewById<TextView>(R.id.tv_title_rkappzia)
            // position must still index activity.list when the menu item is clicked.
            nameVal.text = activity.list[position]?.title
            val des = mDialog.findViewById<TextView>(R.id.tv_des)
            des.text = "remove this song from Playlist ?"
            val tvDel = mDialog.findViewById<View>(R.id.tv_delete_rkappzia)
            // The delete handler receives the position and the dialog, which ties the confirmation
            // to this song.
            tvDel.setOnClickListener(RemoveFromPlaylistClickListener(activity, position, mDialog))
            val tvCancle = mDialog.findViewById<View>(R.id.tv_cancel_rkappzia)
            tvCancle.setOnClickListener(ClickListener(mDialog, 9))
            mDialog.show()
        } else if (itemId == R.id.add_to_playlist) {
            BaseActivity.addToPlaylist(activity, activity.list[position])
        }
        // Returning true marks the click as handled for every item, whether or not it matched.
        return true
    }
}
