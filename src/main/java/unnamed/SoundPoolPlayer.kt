/*
 * Wraps a SoundPool to play loaded sounds at a fixed volume and to stop them by stream id.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool

class SoundPoolPlayer(context: Context) {

    @JvmField
    val soundPool: SoundPool
    var loadCompleteListener = SoundLoadListener(this)
    @JvmField
    var listener: PlayerListener? = null
    @JvmField
    var context: Context? = null

    interface PlayerListener

    fun play(sound: Int): Int {
        // Plays once at priority 1 and normal rate; the returned stream id is the value stop
        // expects.
        return soundPool.play(
            sound, SOUND_VOLUME.toFloat(), SOUND_VOLUME.toFloat(),
            1, 0, 1f
        )
    }

    fun stop(streamId: Int) {
        soundPool.stop(streamId)
    }

    companion object {
        private const val SOUND_VOLUME = 0.8
    }

    init {
        // At most four streams play at the same time.
        soundPool = SoundPool(4, AudioManager.STREAM_MUSIC, 0)
        this.context = context
        soundPool.setOnLoadCompleteListener(loadCompleteListener)
    }
}
