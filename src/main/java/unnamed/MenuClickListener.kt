/*
 * Routes clicks from several screens through one listener class. The kind fixed at construction
 * picks a branch, and that branch casts target to the screen it expects. It toggles the stage
 * controls, plays drum pad 2, ends a Beat Maker recording, toggles loop pad 3, or rates the app in
 * settings.
 */
package unnamed

import android.view.View
import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity
import com.quatanix.djay.musicmaker.kt.ui.setting.SettingScreenActivity

// Shared click listener; [kind] selects which screen action runs on [target].
class MenuClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kinds 2, 3, 5, 6 and any other unlisted value fall to the else branch and need a
        // SettingScreenActivity. If target has the wrong type for its branch, the cast throws
        // ClassCastException.
        when (kind) {
            1 -> {
                // The stage's toggle button hides or shows the other four controls of its column.
                val stage = target as KTStageActivity
                // The record button's state drives all four controls. If it is visible, all four
                // become invisible. If it is invisible or gone, all four become visible, so mixed
                // states become uniform after one tap.
                val visibility = if (stage.recordButton.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                stage.recordButton.visibility = visibility
                stage.playControl.visibility = visibility
                stage.drumImageLeft.visibility = visibility
                stage.drumImageRight.visibility = visibility
            }
            4 -> (target as KTDrumActivity).playPad(2)
            7 -> {
                // The stop icon ends a running recording the way the record button does; it does
                // nothing while no recording runs.
                val beatMaker = target as KTBeatMakerActivity
                if (beatMaker.isRecording) {
                    // The !! throws NullPointerException if the record layout is unset while a
                    // recording runs.
                    beatMaker.Start_Record_Layout!!.performClick()
                }
            }
            // Passes the fragment and pad number 3 to ToggleClickListener's shared toggle.
            8 -> ToggleClickListener.togglePad(target as LoopPageFragment, 3)
            else -> (target as SettingScreenActivity).rateAndOpenStore()
        }
    }
}
