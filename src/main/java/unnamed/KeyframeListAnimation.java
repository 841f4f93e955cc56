/*
 * Base for keyframe animations whose keyframe and value types are both T.
 */
package unnamed;

import java.util.List;

public abstract class KeyframeListAnimation<T> extends DataSource<T, T> {
    public KeyframeListAnimation(List<? extends AnimationKeyframe<T>> list) {
        super(list);
    }
}
