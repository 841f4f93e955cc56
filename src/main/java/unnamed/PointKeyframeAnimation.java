/*
 * Animates 2D points across keyframes. getValue returns the value callback's result when it gives
 * a non-null one. Otherwise it interpolates x and y between the keyframe's start and end points
 * and writes them into one reused PointValue. Callers get that same instance on every interpolated
 * call, so a value they keep must be copied before the next call.
 */
package unnamed;

import java.util.List;

public final class PointKeyframeAnimation extends KeyframeListAnimation {

  /** Reused result instance, returned when no value callback supplies a value. */
  public final PointValue tempPoint = new PointValue();

  public PointKeyframeAnimation(List keyframes) {
    super(keyframes);
  }

  @Override
  public final Object getValue(
      final Keyframe keyframe, float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    PointValue startPoint = (PointValue) keyframe.startValue;
    PointValue endPoint = (PointValue) keyframe.endValue;

    ValueCallback<PointValue> valueCallback = this.valueCallback;
    if (valueCallback != null) {
      // The callback receives the frame range, both points, the raw keyframe progress, the
      // interpolated progress and the overall progress; a null result falls through to plain
      // interpolation.
      PointValue value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, keyframeProgress, getInterpolatedCurrentKeyframeProgress(),
          progress);
      if (value != null) {
        return value;
      }
    }

    float x = LerpHelper.interpolate(endPoint.x, startPoint.x, keyframeProgress, startPoint.x);
    float y = LerpHelper.interpolate(endPoint.y, startPoint.y, keyframeProgress, startPoint.y);
    tempPoint.x = x;
    tempPoint.y = y;
    return tempPoint;
  }
}
