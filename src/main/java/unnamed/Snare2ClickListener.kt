/*
 * Replays the electric drum's second snare at the activity volume on each click; target must be a
 * KTElectricDrumActivity.
 */
package unnamed

import android.media.MediaPlayer
import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity

// Click listener of the electric drum's pad 16 (kind 3, the only one built).
class Snare2ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The second snare restarts from the beginning on every tap.
        val act = target as KTElectricDrumActivity
        // Releasing the old player before creating the next keeps at most one snare2 player alive.
        if (act.snare2Player != null) {
            act.snare2Player!!.stop()
            act.snare2Player!!.release()
        }
        act.snare2Player = MediaPlayer.create(act, R.raw.asnare2)
        // The volume is read per tap and applied to both channels.
        act.snare2Player!!.setVolume(act.volume, act.volume)
        act.snare2Player!!.start()
    }
}
