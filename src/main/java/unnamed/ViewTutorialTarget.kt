/*
 * Places a tutorial step on a view: the view's context resolves the colours, and its rectangle in
 * window coordinates becomes the circle's bounds.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View

/** A tutorial step that circles a view. */
class ViewTutorialTarget(val view: View?, title: String?, description: String?) : TutorialTarget(title, description) {

    override val context: Context?
        get() = view?.context

    override fun bounds(): Rect? {
        val target = view ?: return null
        // A view with neither width nor height, as before layout, counts as not found.
        if (target.width == 0 && target.height == 0) return null
        val location = IntArray(2)
        target.getLocationInWindow(location)
        // A view at (100, 200) sized 50 by 40 gives Rect(100, 200, 150, 240).
        return Rect(location[0], location[1], location[0] + target.width, location[1] + target.height)
    }
}
