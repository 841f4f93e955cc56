package unnamed

import android.media.MediaPlayer
import android.widget.LinearLayout
import com.quatanix.djay.musicmaker.kt.R

class LoopPlaybackRunnable(val owner: LoopPageFragment, val padView: LinearLayout?) : Runnable {

    val loopFilePath: String = "MyLoopMusic/r_loop9.mp3"

    override fun run() {
        padView?.setBackgroundResource(R.drawable.ic_padd_select)

        try {
            val mediaPlayer = owner.padPlayer
            // A playing player is stopped and reset, and any old player released, before a new
            // instance replaces it.
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                mediaPlayer.reset()
            }
            mediaPlayer?.release()

            owner.padPlayer = MediaPlayer()
            val afd = owner.beatMakerActivity!!.assets.openFd(loopFilePath)

            owner.padPlayer?.setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            )
            afd.close()
            owner.padPlayer?.prepare()
            owner.padPlayer?.isLooping = true
            owner.padPlayer?.start()

            // padState becomes 1 only after start() succeeds. Any exception leaves it unchanged.
            owner.padState = 1

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The pad is re-enabled whether or not playback started.
        padView?.isEnabled = true
    }
}
