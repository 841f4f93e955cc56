package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Album

/** The album packs' grid: each pack's cover and name, with a lock on the packs that are not free. */
class AlbumAdapter(val activity: Activity, val albums: ArrayList<Album>) : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {
    var onSelectListener: SelectListener<Album?>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AlbumViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_album_pack, parent, false))

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val album = albums[position]
        holder.cover.setImageResource(album.res)
        holder.name.text = album.albumName
        holder.lock.visibility = if (album.isFree) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onSelectListener?.onItemSelected(album, holder.adapterPosition) }
    }

    override fun getItemCount() = albums.size

    class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_album)
        val name: TextView = view.findViewById(R.id.tv_album_name)
        val lock: ImageView = view.findViewById(R.id.iv_lock)
    }
}
