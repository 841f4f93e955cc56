/*
 * MediaPlayer prepared callback that sets isPrepared on controls, which lets PlayClickListener
 * start the song.
 */
package unnamed

import android.media.MediaPlayer

/** Marks the backing song of PlaybackControls as ready to play. */
class PlaybackPreparedListener(val controls: PlaybackControls) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        controls.isPrepared = true
    }
}
