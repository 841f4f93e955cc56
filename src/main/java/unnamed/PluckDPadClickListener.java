/*
 * Has the same shape as PluckCPadClickListener, with its own three paths. owner and mode are fixed
 * when it is built, and each click plays one sample through owner.playSample.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * One listener class serves three pads. mode picks the asset: 0 plays Pluck_D, 1 plays Vocal_E,
 * any other value plays Syn_G. The path goes unchanged to playSample.
 */
public final class PluckDPadClickListener implements View.OnClickListener {
	public final int mode;
	public final LoopPadFragment owner;

	public PluckDPadClickListener(LoopPadFragment owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0: {
				LoopPadFragment padFragment = this.owner;
				// A null owner throws here, before playSample is reached. break leaves the switch
				// after exactly one sample.
				Intrinsics.checkNotNullParameter(padFragment, "this$0");
				padFragment.playSample("PluckFoldr/Pluck_D.ogg");
				break;
			}
			case 1: {
				LoopPadFragment padFragment = this.owner;
				Intrinsics.checkNotNullParameter(padFragment, "this$0");
				padFragment.playSample("VocalFoldr/Vocal_E.ogg");
				break;
			}
			default: {
				LoopPadFragment padFragment = this.owner;
				Intrinsics.checkNotNullParameter(padFragment, "this$0");
				padFragment.playSample("SynthFoldr/Syn_G.ogg");
				break;
			}
		}
	}
}
