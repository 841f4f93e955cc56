/*
 * Plays one fixed sample through the owning LoopPadFragment's playSample when its view is tapped.
 * The kind given at construction is the only thing that differs between instances.
 */
package unnamed;

import android.view.View;

/**
 * One listener class for three pads: kind 0 plays the kick sample, kind 1 the vocal sample, and
 * any other value the synth sample.
 */
public final class LoopPadSampleClickListener implements View.OnClickListener {
    public final int kind;
    public final LoopPadFragment owner;

    public LoopPadSampleClickListener(LoopPadFragment loopPadFragment, int kind) {
        this.kind = kind;
        this.owner = loopPadFragment;
    }

    @Override
    public final void onClick(View view) {
        // For example, kind 1 plays VocalFoldr/Vocal_C.ogg. Kind 7, like every value other than 0
        // and 1, falls to the synth sample.
        switch (this.kind) {
            case 0:
                LoopPadFragment loopPadFragment = this.owner;
                // Sample paths are matched exactly, including case.
                loopPadFragment.playSample("drumkit/Kick1.ogg");
                return;
            case 1:
                LoopPadFragment loopPadFragment2 = this.owner;
                loopPadFragment2.playSample("VocalFoldr/Vocal_C.ogg");
                return;
            default:
                LoopPadFragment loopPadFragment3 = this.owner;
                loopPadFragment3.playSample("SynthFoldr/Syn_D.ogg");
                return;
        }
    }
}
