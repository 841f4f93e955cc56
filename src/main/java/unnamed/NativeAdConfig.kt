/*
 * Holds what NativeManager needs to place one native ad. adIds is filled after construction
 * through setAdIds.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout

/**
 * Where a native ad goes, for NativeManager: the container, the placeholder shown while the ad
 * loads (adLayout), the layout the ad is shown in (removedViewsLayout) and the ad-unit ids to try,
 * in order.
 */
class NativeAdConfig(
    val context: Context,
    val adsContainer: FrameLayout?,
    val adLayout: Int,
    val removedViewsLayout: Int,
) {
    val adIds = ArrayList<String>()

    /**
     * Replaces the ids rather than appending, so a second call keeps only the second list. adIds
     * stays the same list object throughout.
     */
    fun setAdIds(ids: List<String>) {
        adIds.clear()
        adIds.addAll(ids)
    }
}
