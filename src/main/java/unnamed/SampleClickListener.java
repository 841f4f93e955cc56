/*
 * Plays one of three fixed samples on a click, where the mode given at construction picks the
 * sample: 0 a pluck, 1 a synth note, any other value a hi-hat.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class SampleClickListener implements View.OnClickListener {
    public final int mode;
    public final LoopPadFragment fragment;

    public SampleClickListener(LoopPadFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The default case covers 2 and every other value except 0 and 1.
        switch (mode) {
            case 0:
                LoopPadFragment fragment = this.fragment;
                // Throws if the fragment was null when the listener was built.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.playSample("PluckFoldr/Pluck_A.ogg");
                return;
            case 1:
                LoopPadFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.playSample("SynthFoldr/Syn_C.ogg");
                return;
            default:
                LoopPadFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                fragment3.playSample("drumkit/HiHat2.ogg");
                return;
        }
    }
}
