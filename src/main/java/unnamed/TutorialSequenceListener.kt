package unnamed

import android.graphics.Typeface
import android.widget.ImageView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity
import java.util.Collections

class TutorialSequenceListener(val activity: KTDJMixerActivity) : TutorialSequence.Callback {

    override fun showTutorial() {

        // The sequence is stored on the activity first, because the block below reads it back
        // through mixerHelper to fill and start it.
        activity.mixerHelper = TutorialSequence(activity)

        val image0: ImageView? = KTDJMixerActivity.deck0Image


        activity.run {

            mixerHelper?.apply {
                // Only this single step is queued. image0 may be null if deck0Image has not been
                // set yet.
                val step: TutorialStep = ViewTutorialStep(
                    image0, getString(R.string.Step46),
                    getString(R.string.Tap_here_to_play_Deck_A)
                )
                step.backgroundColor = R.color.color_bg_tutorial
                step.applyBackgroundColor()
                step.titleColor = com.ironsource.sdk.mediation.R.color.white
                step.titleSizeSp = 25
                step.descriptionSizeSp = 17
                step.textColor = com.ironsource.sdk.mediation.R.color.white
                step.descriptionTextColor = com.ironsource.sdk.mediation.R.color.white
                step.setTypeface(Typeface.SANS_SERIF)
                step.shadowColor = com.ironsource.sdk.mediation.R.color.black
                step.isCancelable = true
                step.isDrawShadow = false
                step.isAnimated = false
                step.isTargetClickable = true
                step.targetRadius = 35
                Collections.addAll(steps, step)
                // Set the callback before start(), so the sequence's events go to
                // MixerTutorialListener and not to this class.
                callback = MixerTutorialListener(this@run)
                start()
            }
        }
    }

    override fun onSequenceFinish(lastTarget: TutorialStep) {
    }

    override fun onSequenceCanceled(lastTarget: TutorialStep) {
    }

}
