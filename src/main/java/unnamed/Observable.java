/*
 * Delivers each click of the source's view to one subscriber through an executor. debounce sets
 * the drop window and the executor and should run before clicks arrive. subscribe installs a
 * listener that keeps lastDelivered as its only state.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Clicks of a wrapped view, delivered to one subscriber on the given executor. After debounce,
 * a click within the window of the previous delivered one is dropped, so a quick double tap
 * opens a screen only once.
 */
public final class Observable<T extends ViewWrapper> {
    public static final long WINDOW = 1000;

    public final T source;
    public long windowMillis = 0;
    public Executor executor = Runnable::run;
    public long lastDelivered;

    public Observable(T source) {
        this.source = source;
    }

    public Observable<T> debounce(TimeUnit unit, Executor executor) {
        this.windowMillis = unit.toMillis(WINDOW);
        this.executor = executor;
        return this;
    }

    public void subscribe(Runnable subscriber) {
        source.view.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            // Worked example: after debounce(MILLISECONDS, e) the window is 1000, and clicks at
            // 5000, 5400 and 6100 give delivered, dropped, delivered. A dropped click leaves
            // lastDelivered as it was. Before debounce the window is 0, so nothing is dropped.
            if (lastDelivered != 0L && now - lastDelivered < windowMillis) {
                return;
            }
            lastDelivered = now;
            executor.execute(subscriber);
        });
    }
}
