/*
 * Forwards each value-animator frame according to kind. Kind 0 hands the target and animator to a
 * static handler, and any other kind applies the animated Float as both X and Y scale of the
 * target's icon view.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                com.applovin.exoplayer2.ui.d.b((com.applovin.exoplayer2.ui.d) this.target, valueAnimator);
                return;
            default:
                IconController v = (ScalingIconController) this.target;
                v.getClass();
                // The animator must produce Float values, or this cast fails.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                v.iconView.setScaleX(floatValue);
                v.iconView.setScaleY(floatValue);
                return;
        }
    }
}
