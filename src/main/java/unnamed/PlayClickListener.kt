/*
 * Toggles the backing song of PlaybackControls. PlaybackPreparedListener sets isPrepared and
 * PlaybackCompletionListener clears it, so the toast shows until a newly chosen song has prepared.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.quatanix.djay.musicmaker.kt.R

/**
 * Play button of the backing-song bar: pauses a playing song, starts a prepared one, and otherwise
 * asks for a song to be picked first.
 */
class PlayClickListener(val controls: PlaybackControls) : View.OnClickListener {
    override fun onClick(view: View?) {
        val player = controls.mediaPlayer
        // Playing is checked first, so a tap during playback always pauses, whatever isPrepared
        // says.
        if (player.isPlaying) {
            player.pause()
            controls.playButton?.setImageResource(R.drawable.ic_play_drums)
        } else if (controls.isPrepared) {
            player.start()
            controls.playButton?.setImageResource(R.drawable.ic_pause_drums)
        } else {
            Toast.makeText(controls.activity, R.string.Please_Select_Spark_Song, Toast.LENGTH_SHORT).show()
        }
    }
}
