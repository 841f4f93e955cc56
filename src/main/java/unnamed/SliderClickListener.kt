/*
 * Flips controlsVisible and shows or hides controlsPanel to match.
 */
package unnamed

import android.view.View

/** The slider handle of the backing-song bar shows or hides the bar's play controls. */
class SliderClickListener(val controls: PlaybackControls) : View.OnClickListener {
    override fun onClick(view: View?) {
        controls.controlsVisible = !controls.controlsVisible
        // A null panel is skipped, but the flag still flips.
        controls.controlsPanel?.visibility = if (controls.controlsVisible) View.VISIBLE else View.GONE
    }
}
