/*
 * Function from a menu row id to its action, usable wherever an (Int) -> Unit is expected. Ids
 * that are not listed do nothing.
 */
package unnamed

import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity

/** The rows of the home screen's menu run the settings screen's row listeners; rate shows the home's rate dialog. */
class PopupMenuListener(val home: HomeScreenActivity) : (Int) -> Unit {

    override fun invoke(id: Int) {
        when (id) {
            // Each branch builds a new listener with a fixed kind and calls onClick with a null
            // view, so those listeners run without any view.
            R.id.ll_About -> SwitchClickListener(home, 7).onClick(null)
            R.id.ll_share -> ButtonClickListener2(home, 8).onClick(null)
            R.id.tv_rate -> home.showRateDialog()
            R.id.tv_update -> ButtonClickListener(home, 6).onClick(null)
            R.id.tv_music -> ClickListener(home, 10).onClick(null)
            R.id.ll_language -> DrumPadClickListener(home, 9).onClick(null)
        }
    }
}
