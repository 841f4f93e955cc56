/*
 * Click listener for one pad of a LoopPadFragment. owner and buttonIndex are fixed when it is
 * built, and each click passes one fixed asset path to the owner's playSample.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * One class serves several pads, and buttonIndex picks the sample. Any index other than 0 or 1
 * plays the synth sample.
 */
public final class PluckCPadClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final LoopPadFragment owner;

    public PluckCPadClickListener(LoopPadFragment loopPadFragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.owner = loopPadFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its playSample call, so one click plays exactly one
        // sample.
        switch (this.buttonIndex) {
            case 0: {
                LoopPadFragment fragment = this.owner;
                // checkNotNullParameter throws at once when owner is null, so a missing fragment
                // fails here and not inside playSample. Each case repeats the same check.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Sample paths must match the file names exactly, including the '#' in Vocal_D#.
                fragment.playSample("PluckFoldr/Pluck_C.ogg");
                return;
            }
            case 1: {
                LoopPadFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.playSample("VocalFoldr/Vocal_D#.ogg");
                return;
            }
            default: {
                LoopPadFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.playSample("SynthFoldr/Syn_F.ogg");
                return;
            }
        }
    }
}
