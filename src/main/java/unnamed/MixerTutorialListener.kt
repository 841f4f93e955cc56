/*
 * Ends the mixer tutorial by replaying its final tap on deck A's play button, so finishing the
 * guide starts playback as a real tap would.
 */
package unnamed

import android.view.MotionEvent
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity

/** The end of the mixer guide's last step: the tap on deck A's play button goes on to the button. */
class MixerTutorialListener(val activity: KTDJMixerActivity) : TutorialSequence.Callback {
    override fun showTutorial() {}

    override fun onSequenceFinish(lastTarget: TutorialTarget) {
        // deck0Image is a static of the activity class. When it is null, nothing is sent.
        val button = KTDJMixerActivity.deck0Image ?: return
        // Sends a synthetic ACTION_DOWN at (0, 0), with zero times and meta state, straight to the
        // activity's onTouch.
        activity.onTouch(button, MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    }

    override fun onSequenceCanceled(lastTarget: TutorialTarget) {}
}
