/*
 * Runnable that ends the splash's wait for its interstitial: it logs the reason by kind, clears
 * timeoutHandler, then continues through callback.onNext.
 */
package unnamed;

import android.util.Log;

/**
 * Ends the wait for the splash interstitial so the splash goes on: kind 0 when the load timed
 * out, kind 1 when there was nothing to load (no network, no ad-unit ids left or no consent).
 */
public final class RetryTask implements Runnable {
    public final int kind;
    public final AdManager manager;
    public final SplashCallback callback;

    public RetryTask(int kind, AdManager manager, SplashCallback callback) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.d("Admob", kind == 0 ? "loadSplashInterAds3: timeout" : "loadSplashInterAds3: nothing to load");
        // A null token removes every pending callback and message, so a timeout still in the queue
        // cannot fire after the splash has moved on.
        manager.timeoutHandler.removeCallbacksAndMessages(null);
        // The handler is cleared so that a later call arms a new timeout.
        manager.timeoutHandler = null;
        callback.onNext();
    }
}
