/*
 * Handles two electric drum controls by kind: kind 0 toggles the backing song, and every other
 * kind replays pad 9's percussion at the activity volume. Both branches need target to be a
 * KTElectricDrumActivity.
 */
package unnamed

import android.media.MediaPlayer
import android.view.View
import android.widget.Toast
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity

// Shared click listener of the electric drum; [kind] selects the action on [target].
class SongClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Play/pause of the backing song. If nothing plays and no song is prepared, only a
                // toast is shown.
                val act = target as KTElectricDrumActivity
                // isPlaying is checked first, so a playing song always pauses even if songReady is
                // false.
                if (act.songPlayer.isPlaying) {
                    act.songPlayer.pause()
                    // The icon shows the next action: play after pausing, pause after starting.
                    act.playSongButton.setImageResource(R.drawable.ic_play_music_drums)
                } else if (act.songReady) {
                    act.songPlayer.start()
                    act.playSongButton.setImageResource(R.drawable.ic_pause_music_drums)
                } else {
                    Toast.makeText(act, R.string.Please_Select_Spark_Song, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Electric pad 9: the first percussion restarts from the beginning on every tap.
                val act = target as KTElectricDrumActivity
                // The previous percussion player is released so only one exists; create returns
                // the new one prepared, so start follows directly.
                if (act.percussion1Player != null) {
                    act.percussion1Player!!.stop()
                    act.percussion1Player!!.release()
                }
                act.percussion1Player = MediaPlayer.create(act, R.raw.apercussion1)
                act.percussion1Player!!.setVolume(act.volume, act.volume)
                act.percussion1Player!!.start()
            }
        }
    }
}
