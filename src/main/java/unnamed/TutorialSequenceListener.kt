/*
 * Builds and starts a one-step tutorial that highlights the Deck A image on the mixer screen. The
 * new TutorialSequence is stored on the activity before it is configured, and the finish and
 * cancel callbacks do nothing.
 */
package unnamed

import android.graphics.Typeface
import android.widget.ImageView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity
import java.util.Collections

class TutorialSequenceListener(val activity: KTDJMixerActivity) : TutorialSequence.Callback {

    override fun showTutorial() {

        // A new sequence is made on every call, so any earlier one held in mixerHelper is
        // replaced, not reused.
        activity.mixerHelper = TutorialSequence(activity)

        val image0: ImageView? = KTDJMixerActivity.deck0Image


        activity.run {

            mixerHelper?.apply {
                val step: TutorialTarget = ViewTutorialTarget(
                    image0, getString(R.string.Step46),
                    getString(R.string.Tap_here_to_play_Deck_A)
                )
                step.outerCircleColor = R.color.color_bg_tutorial
                step.prepare()
                step.titleTextColor = R.color.white
                step.titleTextSize = 25
                step.descriptionTextSize = 17
                step.titleTextColor = R.color.white
                step.descriptionTextColor = R.color.white
                step.applyTypeface(Typeface.SANS_SERIF)
                step.dimColor = R.color.black
                step.cancelable = true
                step.drawShadow = false
                step.isAnimated = false
                step.isTargetClickable = true
                step.targetRadius = 35
                // Adds the single step to the sequence's targets, so the tutorial has just this
                // one step.
                Collections.addAll(targets, step)
                // start() comes last so that the target and the callback are both set before the
                // sequence runs.
                callback = MixerTutorialListener(this@run)
                start()
            }
        }
    }

    override fun onSequenceFinish(lastTarget: TutorialTarget) {
    }

    override fun onSequenceCanceled(lastTarget: TutorialTarget) {
    }

}
