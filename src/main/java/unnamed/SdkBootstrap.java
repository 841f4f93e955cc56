/*
 * Offers one shared instance whose ensureStarted throws IllegalStateException when the process has
 * no main Looper.
 */
package unnamed;

import android.os.Looper;

/** Checks that the main thread's looper, which the main-thread executor posts to, is running. */
public final class SdkBootstrap {
    public static final SdkBootstrap instance = new SdkBootstrap();

    public void ensureStarted() {
        if (Looper.getMainLooper() == null) {
            throw new IllegalStateException("The main looper is not prepared");
        }
    }
}
