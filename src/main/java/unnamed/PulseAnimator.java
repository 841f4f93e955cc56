/*
 * Builds a one-second keyframe animator that grows scale from 0 to 1 by 70% of the time while
 * alpha drops 255 → 178 → 0.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

public final class PulseAnimator extends ValueAnimatorFactory {
    public PulseAnimator() {
        setInitialValue(0.0f);
    }

    @Override
    public final ValueAnimator createAnimator() {
        float[] fractions = {0.0f, 0.7f, 1.0f};
        KeyframeAnimatorBuilder builder = new KeyframeAnimatorBuilder(this);
        builder.floatValues(fractions, AnimatedProperties.SCALE, new Float[] {0.0f, 1.0f, 1.0f});
        builder.intValues(fractions, AnimatedProperties.ALPHA, new Integer[] {255, 178, 0});
        builder.duration = 1000;
        // The interpolator gets the same fractions as the keyframes.
        KeyframeInterpolator interpolator = new KeyframeInterpolator(new PathInterpolator(0.21f, 0.53f, 0.56f, 0.8f));
        interpolator.fractions = fractions;
        builder.interpolator = interpolator;
        return builder.build();
    }
}
