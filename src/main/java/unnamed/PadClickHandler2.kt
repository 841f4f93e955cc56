package unnamed

import android.view.View
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity

// Pad 7 of the 12-pad drum (kind 5, the only one built).
class PadClickHandler2(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (target as KTDrumActivity).playPad(7)
    }
}
