package unnamed

import android.media.MediaPlayer
import android.widget.LinearLayout
import com.quatanix.djay.musicmaker.kt.R

class LoopPlaybackRunnable(val owner: LoopPadActivity, val padView: LinearLayout?) : Runnable {

    val loopFilePath: String = "MyLoopMusic/r_loop9.mp3"

    override fun run() {
        padView?.setBackgroundResource(R.drawable.ic_padd_select)

        try {
            val mediaPlayer = owner.mediaPlayer
            // A playing player is stopped and reset before a new instance replaces it.
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                mediaPlayer.stop()
                mediaPlayer.reset()
            }

            owner.mediaPlayer = MediaPlayer()
            val afd = owner.loopPadActivity!!.assets.openFd(loopFilePath)

            owner.mediaPlayer?.setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            )
            afd.close()
            owner.mediaPlayer?.prepare()
            owner.mediaPlayer?.isLooping = true
            owner.mediaPlayer?.start()

            // loopState becomes 1 only after start() succeeds. Any exception leaves it unchanged.
            owner.loopState = 1

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The pad is re-enabled whether or not playback started.
        padView?.isEnabled = true
    }
}
