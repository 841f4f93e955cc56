package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity

/**
 * A deck's beat loop, (re)started whenever the deck's loop is switched or its length chosen:
 * kind 7 is deck A, 8 deck B. While the deck's loop is on, playback jumps back to where the loop
 * was switched on once every loop length: the division the deck shows (beatDivisions), in the
 * milliseconds loopDurations holds at the same index, read again for every round.
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        val mixer = target as KTDJMixerActivity
        val deck = if (kind == 7) 0 else 1
        handler.removeCallbacksAndMessages(tokens[deck])
        schedule(mixer, deck)
    }

    companion object {
        private val handler = Handler(Looper.getMainLooper())
        private val tokens = arrayOf(Any(), Any())

        private fun isActive(mixer: KTDJMixerActivity, deck: Int) =
            if (deck == 0) mixer.deckOneActive else mixer.deckTwoActive

        private fun schedule(mixer: KTDJMixerActivity, deck: Int) {
            if (!isActive(mixer, deck) || mixer.isFinishing) return
            val label = if (deck == 0) mixer.deckOneLabel else mixer.deckTwoLabel
            val index = mixer.beatDivisions.indexOf(label?.text.toString())
            if (index < 0) return
            handler.postAtTime({
                if (isActive(mixer, deck)) {
                    val start = if (deck == 0) mixer.deckOnePosition else mixer.deckTwoPosition
                    KTDJMixerActivity.players[deck]?.seekTo(start)
                    schedule(mixer, deck)
                }
            }, tokens[deck], SystemClock.uptimeMillis() + mixer.loopDurations[index])
        }
    }
}
