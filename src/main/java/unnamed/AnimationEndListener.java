/*
 * When an animation ends, the owner's state is reset first and only then is the owner's animator
 * started.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
	public final PopupController owner;

	public AnimationEndListener(PopupController owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		owner.resetState();
		owner.animator.start();
	}
}
