/*
 * Static forwarders that pass a frame, or the run of pending work, straight to the host.
 */
package unnamed;

/** Hands frames and pending work to a ValueAnimatorHost (posted as DelayedUiTask / DispatchRunnable). */
public final class ValueAnimatorHelper {
    public static void dispatchFrame(ValueAnimatorHost host, AnimationFrame frame) {
        host.onFrame(frame);
    }

    public static void runPending(ValueAnimatorHost host) {
        host.runPending();
    }
}
