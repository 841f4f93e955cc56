/*
 * Routes a click to one of four actions by kind, casting target to the class that action needs.
 * Kind 0 opens the song picker, 1 replays the electric snare, 3 closes the party drum screen, and
 * every other kind, 2 included, plays pad 8 on the drum screen.
 */
package unnamed

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTPartyDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity

// Shared click listener; [kind] selects which screen action runs on [target].
class SelectSongClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /** The backing-song bar's select button (kind 0). */
    constructor(controls: PlaybackControls) : this(controls, 0)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The picked song comes back to the activity's onActivityResult as request 0.
                val activity = (target as PlaybackControls).activity
                activity.startActivityForResult(Intent(activity, KTSongPickerActivity::class.java), 0)
            }
            1 -> {
                // Electric pad 15: the first snare restarts from the beginning on every tap.
                val act = target as KTElectricDrumActivity
                if (act.snare1Player != null) {
                    // The old player is stopped and released before it is replaced, so only one
                    // snare1 player holds native resources at a time.
                    act.snare1Player!!.stop()
                    act.snare1Player!!.release()
                }
                act.snare1Player = MediaPlayer.create(act, R.raw.asnare1)
                // The activity's current volume is read at tap time and applied to both channels.
                act.snare1Player!!.setVolume(act.volume, act.volume)
                act.snare1Player!!.start()
            }
            // Kind 3 closes through onBackPressed, so the activity's back handling runs.
            3 -> (target as KTPartyDrumActivity).onBackPressed()
            else -> (target as KTDrumActivity).playPad(8)
        }
    }
}
