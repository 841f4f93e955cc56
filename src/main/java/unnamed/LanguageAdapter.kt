/*
 * RecyclerView adapter that lists languages, with each row showing a flag, a name and a background
 * that marks whether the language is selected. Rows are inflated from item_language, and each bind
 * attaches a DataClickListener built from this adapter and that row's Language to the row
 * container. A null list shows no rows.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R

class LanguageAdapter(
    val context: Context,
    items: ArrayList<Language>?,
    val iClickLanguage: LanguageClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Can be null, in which case getItemCount reports zero, so no row is bound and the !! in
     * onBindViewHolder is not reached.
     */
    val items: List<Language>? = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items!![position]
        // Only LanguageViewHolder rows are bound, and onCreateViewHolder creates no other kind.
        if (holder is LanguageViewHolder) {
            val itemHolder = holder
            itemHolder.flagView.setImageDrawable(
                context.getDrawable(item.flagResId)
            )
            itemHolder.nameView.text = item.name
            // A new listener is set on every bind, so a recycled row never keeps the click target
            // of its previous item.
            itemHolder.container.setOnClickListener(
                DataClickListener(
                    this,
                    item
                )
            )
            // Both branches set a background, so a recycled row does not keep the look of the
            // previous selection.
            if (item.isSelected) {
                itemHolder.container.setBackgroundDrawable(context.getDrawable(R.drawable.img_bg_lang))
            } else {
                itemHolder.container.setBackgroundDrawable(context.getDrawable(R.drawable.img_bg_lang_v2))
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var flagView: ImageView = itemView.findViewById(R.id.ivFlag)
        var nameView: TextView = itemView.findViewById(R.id.tvName)
        var container: ConstraintLayout = itemView.findViewById(R.id.ctl)
    }
}
