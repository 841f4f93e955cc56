/*
 * The pair of calls a frame driver makes: one per frame, and one for deferred work.
 */
package unnamed;

/** Something driven frame by frame: it takes each frame, and runs the work it has put off. */
public interface ValueAnimatorHost {
    void onFrame(AnimationFrame frame);

    void runPending();
}
