package unnamed

import android.view.View
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity

// Pad 6 of the 12-pad drum (kind 4, the only one built).
class PadClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (target as KTDrumActivity).playPad(6)
    }
}
