/*
 * Only onSequenceFinished does anything; taps and cancels on a single target are ignored. Each
 * finish builds a new TutorialSequenceListener for the activity.
 */
package unnamed

import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity

/** After the mixer guide's cue-point step, goes on to its "play Deck A" step. */
class CueTutorialListener(val activity: KTDJMixerActivity) : TutorialSequence.Listener {
    override fun onSequenceFinished() {
        TutorialSequenceListener(activity).showTutorial()
    }

    override fun onTargetClick(lastTarget: TutorialTarget) {}

    override fun onTargetCancel(lastTarget: TutorialTarget) {}
}
