/*
 * On each click, plays one fixed audio sample on the owning fragment, chosen by kind: 0 plays the
 * snare, 1 the vocal and any other kind the synth sample.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class PadClickListener implements View.OnClickListener {

	public final int kind;
	public final SampleFragment owner;

	public PadClickListener(SampleFragment owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {

			case 0:
				// Each branch throws before playing anything if the owner is null.
				Intrinsics.checkNotNullParameter(owner, "this$0");
				owner.playSample("drumkit/Snare2.ogg");
				break;

			case 1:
				Intrinsics.checkNotNullParameter(owner, "this$0");
				owner.playSample("VocalFoldr/Vocal_D.ogg");
				break;

			default:
				Intrinsics.checkNotNullParameter(owner, "this$0");
				owner.playSample("SynthFoldr/Syn_E.ogg");
				break;
		}
	}
}
