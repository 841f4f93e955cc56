/*
 * Plays the second kick sample on each tap, swapping out the activity's earlier player so that two
 * copies of it never play together.
 */
package unnamed

import android.media.MediaPlayer
import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity

// Click listener of the electric drum's pad 14 (kind 2, the only one built).
class Kick2ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The second kick restarts from the beginning on every tap.
        val act = target as KTElectricDrumActivity
        // Stopping and releasing first frees the previous player and silences any kick still
        // sounding from the last tap.
        if (act.kick2Player != null) {
            act.kick2Player!!.stop()
            act.kick2Player!!.release()
        }
        act.kick2Player = MediaPlayer.create(act, R.raw.akick2)
        // Both channels take the activity's current volume.
        act.kick2Player!!.setVolume(act.volume, act.volume)
        act.kick2Player!!.start()
    }
}
