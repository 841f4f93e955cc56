package unnamed

import android.view.View
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity

// Pad 9 of the 12-pad drum (kind 6, the only one built).
class PadClickHandler3(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        (target as KTDrumActivity).playPad(9)
    }
}
