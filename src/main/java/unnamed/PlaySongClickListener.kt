/*
 * Toggles the song player of the hip hop drum activity and swaps the button icon. target must be a
 * KTHipHopDrumActivity, or the cast throws.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTHipHopDrumActivity

// Play/pause of the hip hop drum's backing song (kind 2, the only one built).
class PlaySongClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // If nothing plays and no song is prepared, only a toast is shown.
        val act = target as KTHipHopDrumActivity
        // Playing is checked before songPrepared, so a tap during playback pauses even when
        // songPrepared is true. A later tap then calls start, which resumes from the paused point.
        if (act.songPlayer.isPlaying) {
            act.songPlayer.pause()
            act.playSongButton.setImageResource(R.drawable.ic_play_music_drums)
        } else if (act.songPrepared) {
            act.songPlayer.start()
            act.playSongButton.setImageResource(R.drawable.ic_pause_music_drums)
        } else {
            Toast.makeText(act, R.string.Please_Select_Spark_Song, Toast.LENGTH_SHORT).show()
        }
    }
}
