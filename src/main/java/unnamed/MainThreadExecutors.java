/*
 * Hands out one main-thread executor, created by the holder class on first use, after the
 * bootstrap has been made to start.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutors {

    public static final class Holder {
        public static final MainThreadExecutor executor = new MainThreadExecutor(new Handler(Looper.getMainLooper()));
    }

    public static MainThreadExecutor getMainExecutor() {
        SdkBootstrap.instance.ensureStarted();
        return Holder.executor;
    }
}
