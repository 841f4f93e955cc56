/*
 * Click listener that casts target to KTDrumActivity and plays pad 6, 7 or 9, chosen by kind.
 */
package unnamed

import android.view.View
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity

// Pads 6, 7 and 9 of the 12-pad drum (kinds 4, 5 and 6).
class PadClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (target as KTDrumActivity).playPad(when (kind) { 4 -> 6; 5 -> 7; else -> 9 })
    }
}
