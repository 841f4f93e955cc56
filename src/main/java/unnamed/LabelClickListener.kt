/*
 * Plays one of two electric-drum samples chosen by kind: 0 plays the first cymbal, and any other
 * value plays the second percussion. On each tap, the previous player for that sample is stopped
 * and released, and a new one is created at the activity's volume.
 */
package unnamed

import android.media.MediaPlayer
import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity

// Shared click listener; [kind] selects which screen action runs on [target].
class LabelClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only 0 is tested, so any nonzero kind, not just one particular value, takes the
        // percussion branch.
        when (kind) {
            0 -> {
                // Electric pad 1: the first cymbal restarts from the beginning on every tap.
                val act = target as KTElectricDrumActivity
                // Releasing the old cymbal player before replacing it frees its resources and
                // stops an earlier tap's sound.
                if (act.cymbal1Player != null) {
                    act.cymbal1Player!!.stop()
                    act.cymbal1Player!!.release()
                }
                act.cymbal1Player = MediaPlayer.create(act, R.raw.acymbal1)
                act.cymbal1Player!!.setVolume(act.volume, act.volume)
                act.cymbal1Player!!.start()
            }
            else -> {
                // Electric pad 10: the second percussion restarts from the beginning on every tap.
                val act = target as KTElectricDrumActivity
                // The same replacement rule applies to the percussion player: the old one is
                // stopped and released, then the field takes the new one.
                if (act.percussion2Player != null) {
                    act.percussion2Player!!.stop()
                    act.percussion2Player!!.release()
                }
                act.percussion2Player = MediaPlayer.create(act, R.raw.apercussion2)
                act.percussion2Player!!.setVolume(act.volume, act.volume)
                act.percussion2Player!!.start()
            }
        }
    }
}
