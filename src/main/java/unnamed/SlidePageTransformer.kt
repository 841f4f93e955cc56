/*
 * Scales each ViewPager2 page vertically by its distance from the centre.
 */
package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** The page in the middle is full size; its neighbours, peeking at the sides, are smaller. */
class SlidePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // The scale falls linearly from 1 at position 0 to 0.85 at ±1, e.g. 0.925 at 0.5; only the
        // height changes.
        page.scaleY = 0.85f + (1 - abs(position)) * 0.15f
    }
}
