/*
 * Binds each slide's image, title and description into an inflated page; the page count is the
 * size of the slide list.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R

/** The intro pager's pages, one per slide. */
class IntroAdapter(val context: Context, val slides: List<Slide>) : RecyclerView.Adapter<IntroAdapter.SlideHolder>() {

    /**
     * The page is inflated with its parent for layout params but not attached, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder =
        SlideHolder(LayoutInflater.from(context).inflate(R.layout.item_intro_slide, parent, false))

    override fun onBindViewHolder(holder: SlideHolder, position: Int) {
        // position indexes slides directly, so the list must not change without the adapter being
        // notified.
        val slide = slides[position]
        holder.image.setImageResource(slide.imageRes)
        holder.title.text = slide.title
        holder.description.text = slide.description
    }

    override fun getItemCount(): Int = slides.size

    /**
     * Looks the three views up once per holder, so binding only sets their values.
     */
    class SlideHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_slide)
        val title: TextView = itemView.findViewById(R.id.tv_slide_title)
        val description: TextView = itemView.findViewById(R.id.tv_slide_description)
    }
}
