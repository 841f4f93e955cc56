/*
 * On each tap, opens a new focusable popup under the options button. Each of its three buttons
 * closes the popup and passes its own view id to one ItemMenuAction made for this row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.loop.ItemMenuAction
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity

/**
 * A row's options button in My Music: a popup under it offers delete, rename and share, and the
 * chosen row runs [ItemMenuAction] for this row.
 */
class OptionClickListener(
    val position: Int,
    val holder: KTMyMusicActivity.MusicAdapter.MusicViewHolder,
    val adapter: KTMyMusicActivity.MusicAdapter,
    val activity: KTMyMusicActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val content = LayoutInflater.from(activity).inflate(R.layout.kt_popup_item_music_option, null)
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val action = ItemMenuAction(position, holder, adapter, activity)
        for (id in intArrayOf(R.id.lnBtnDelete, R.id.lnBtnRename, R.id.lnBtnShare)) {
            content.findViewById<View>(id).setOnClickListener {
                // The popup is dismissed before the action runs, so it is gone whatever the action
                // does, even if the action throws.
                popup.dismiss()
                action.invoke(id)
            }
        }
        popup.showAsDropDown(view)
    }
}
