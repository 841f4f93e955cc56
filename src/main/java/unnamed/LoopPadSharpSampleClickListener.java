/*
 * Uses the same kind-based dispatch as LoopPadSampleClickListener, but with the Kick2 file and the
 * '#' vocal and synth files. Each tap sends one fixed asset path to the owner's playSample.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * kind selects the sample: 0 plays the kick, 1 plays the vocal, and any other value plays the
 * synth.
 */
public final class LoopPadSharpSampleClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final LoopPadFragment owner;

    public /* synthetic */ LoopPadSharpSampleClickListener(LoopPadFragment owner, int id) {
        this.kind = id;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                LoopPadFragment fragment = this.owner;
                // checkNotNullParameter throws a NullPointerException that names this$0 when owner
                // is null, so a listener built without a fragment fails here on its first tap.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Sample paths are fixed strings and must match the asset names exactly, including
                // the '#' character.
                fragment.playSample("drumkit/Kick2.ogg");
                break;
            case 1:
                LoopPadFragment fragment2 = this.owner;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.playSample("VocalFoldr/Vocal_C#.ogg");
                break;
            // Every kind other than 0 and 1, negative ones included, lands here and plays
            // SynthFoldr/Syn_D#.ogg.
            default:
                LoopPadFragment fragment3 = this.owner;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                fragment3.playSample("SynthFoldr/Syn_D#.ogg");
                break;
        }
    }
}
