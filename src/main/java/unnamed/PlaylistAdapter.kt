/*
 * Recycler adapter that shows one row per playlist, with its name and a menu button. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder, which attaches new click
 * listeners carrying the bound position; listener is a public slot that the hosting screen sets to
 * receive menu callbacks.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Playlist

class PlaylistAdapter(activity: FragmentActivity, val playlists: ArrayList<Playlist>) :
        RecyclerView.Adapter<ViewHolder>() {
    @JvmField
    var listener: OnItemMenuClickListener? = null
    val activity: Activity = activity

    override fun getItemCount(): Int {
        return playlists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a PlaylistViewHolder.
        val viewHolder = holder as PlaylistViewHolder
        viewHolder.nameView.text = playlists[position].name
        // Listeners are recreated on every bind, so the position they carry matches the row's
        // current data.
        viewHolder.itemView.setOnClickListener(PositionClickListener(this, position))
        viewHolder.moreButton.setOnClickListener(MoreClickListener(this, position))
    }

    override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
    ): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(activity).inflate(
                R.layout.item_play_list, viewGroup, false
        )
        return PlaylistViewHolder(view)
    }

    interface OnItemMenuClickListener {
        /**
         * view and action may be null.
         */
        fun onMenuClick(view: View?, position: Int, action: String?)
    }

    inner class PlaylistViewHolder constructor(v: View) : ViewHolder(v) {
        var nameView: TextView
        var moreButton: ImageView

        init {
            this.nameView = v.findViewById(R.id.tv_playlist_name)
            this.moreButton = v.findViewById(R.id.iv_more)
        }
    }
}
