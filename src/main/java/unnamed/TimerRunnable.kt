/*
 * Each run adds one second to the runnable's own counter, shows the total on the recording timer
 * and posts itself again one second later.
 */
package unnamed

import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity

/**
 * The Beat Maker's recording clock (kind 6): run a second after recording starts, and again every
 * second until the screen takes it off its timerHandler, it shows the time recorded as mm:ss.
 */
class TimerRunnable(val target: Any, val kind: Int) : Runnable {
    private var seconds = 0

    override fun run() {
        val beatMaker = target as KTBeatMakerActivity
        seconds++
        beatMaker.txt_recordTimer?.text = DurationFormatter.format(seconds * 1000L)
        beatMaker.timerHandler?.postDelayed(this, 1000)
    }
}
