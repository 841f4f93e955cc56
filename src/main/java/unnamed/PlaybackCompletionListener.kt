/*
 * The constructor used decides the behaviour. onCompletion checks controls first, then
 * musicActivity, and releases the finished player only when both are null.
 */
package unnamed

import android.media.MediaPlayer
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity

/**
 * What happens when a player finishes, by who built the listener: the backing-song bar
 * (PlaybackControls) shows play again and needs a new song; My Music marks no row as playing; a
 * 12-pad drum hit (no argument) releases its one-shot player.
 */
class PlaybackCompletionListener private constructor(
    val controls: PlaybackControls?,
    val musicActivity: KTMyMusicActivity?,
    val musicAdapter: KTMyMusicActivity.MusicAdapter?
) : MediaPlayer.OnCompletionListener {

    constructor() : this(null, null, null)

    constructor(controls: PlaybackControls) : this(controls, null, null)

    constructor(activity: KTMyMusicActivity, adapter: KTMyMusicActivity.MusicAdapter) : this(null, activity, adapter)

    override fun onCompletion(player: MediaPlayer) {
        if (controls != null) {
            controls.playButton?.setImageResource(R.drawable.ic_play_drums)
            // Clearing isPrepared makes PlayClickListener show its pick-a-song toast instead of
            // restarting the finished song.
            controls.isPrepared = false
        } else if (musicActivity != null) {
            // -1 matches no row, and notifyDataSetChanged redraws every row with no playing
            // position.
            musicActivity.playingPosition = -1
            musicAdapter?.notifyDataSetChanged()
        } else {
            // A released player cannot be used again, so this branch fits a player made for a
            // single play.
            player.release()
        }
    }
}
