/*
 * Inflates the menu layout once, wraps it in a focusable popup sized to its content, and walks the
 * view tree to give a click handler to each LinearLayout row that has an id.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * A drop-down menu from a layout: each row (a LinearLayout with an id inside the layout) reports
 * its id to onItemClick, then the menu closes.
 */
class LayoutPopupMenu(context: Context, layoutRes: Int, @JvmField val onItemClick: (Int) -> Unit) {
    @JvmField
    val contentView: View = LayoutInflater.from(context).inflate(layoutRes, null)

    /**
     * The final true makes the popup focusable, so it takes key focus and the back key closes it.
     */
    @JvmField
    var popupWindow: PopupWindow? =
        PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    init {
        listenToRows(contentView)
    }

    private fun listenToRows(view: View) {
        // The root is skipped even when it is a LinearLayout with an id, so only inner rows
        // respond; a row nested inside another row still gets its own handler, since the walk goes
        // on into every ViewGroup.
        if (view !== contentView && view is LinearLayout && view.id != View.NO_ID) {
            view.setOnClickListener(ButtonClickListener2(this, 0))
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                listenToRows(view.getChildAt(i))
            }
        }
    }
}
