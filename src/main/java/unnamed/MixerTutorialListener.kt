package unnamed

import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity

/** The end of the mixer guide's last step: a tap on its target plays deck A, as the step asks. */
class MixerTutorialListener(val activity: KTDJMixerActivity) : TutorialSequence.Callback {
    override fun showTutorial() {}

    override fun onSequenceFinish(lastTarget: TutorialTarget) {
        activity.togglePlayback(R.id.iv_play_musicA_rkappzia, 0)
    }

    override fun onSequenceCanceled(lastTarget: TutorialTarget) {}
}
