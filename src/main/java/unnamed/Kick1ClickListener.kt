/*
 * Plays the first kick sample on each tap, replacing the activity's previous player so that only
 * one copy of it sounds at a time.
 */
package unnamed

import android.media.MediaPlayer
import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity

// Click listener of the electric drum's pad 13 (kind 1, the only one built).
class Kick1ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The first kick restarts from the beginning on every tap.
        val act = target as KTElectricDrumActivity
        // The old player is stopped and released before it is replaced, which frees its resources
        // and cuts the sound of an earlier tap.
        if (act.kick1Player != null) {
            act.kick1Player!!.stop()
            act.kick1Player!!.release()
        }
        act.kick1Player = MediaPlayer.create(act, R.raw.akick1)
        // The activity's volume is applied to both the left and the right channel.
        act.kick1Player!!.setVolume(act.volume, act.volume)
        act.kick1Player!!.start()
    }
}
