/*
 * Plays one of three fixed sample files on the owning LoopPadFragment when its view is clicked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * Click listener whose {@code kind} selects which sample the fragment plays.
 */
public final class SamplePlayClickListener implements View.OnClickListener
{
    public SamplePlayClickListener(LoopPadFragment owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        // kind 0 plays the pluck sample, 1 plays the vocal sample, and any other value plays the
        // synth sample.
        switch (kind) {
            case 0:
                LoopPadFragment this_ = owner;
                // Each branch throws a null-check exception if the listener was built without an
                // owner.
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.playSample("PluckFoldr/Pluck_D#.ogg");
                break;
            case 1:
                this_ = owner;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.playSample("VocalFoldr/Vocal_F.ogg");
                break;
            default:
                this_ = owner;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.playSample("SynthFoldr/Syn_G#.ogg");
                break;
        }
    }

    public final int kind;
    public final LoopPadFragment owner;
}
