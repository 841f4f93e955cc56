/*
 * Provides shared interpolator instances and two helpers that map a progress value to an int or to
 * a clamped range.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class InterpolationUtils {
    public static final EaseInterpolator easeInterpolator = new EaseInterpolator();
    public static final EaseInOutInterpolator easeInOutInterpolator = new EaseInOutInterpolator();
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final EaseOutInterpolator easeOutInterpolator = new EaseOutInterpolator();

    public static int lerpInt(float progress, int start, int end) {
        // Only the offset is rounded. For example, progress 0.5 from 10 to 20 gives
        // round(0.5*10)+10 = 15.
        return Math.round(progress * (end - start)) + start;
    }

    public static float mapRange(float left, float right, float a, float b, float n) {
        // Below a the result is left and above b it is right. When a equals b, one of these checks
        // always matches, so the division is never reached.
        if (n <= a) {
            return left;
        }
        return n >= b ? right : MathHelpers.interpolate(right, left, (n - a) / (b - a), left);
    }
}
