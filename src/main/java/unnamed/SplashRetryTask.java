package unnamed;

import android.util.Log;

public final class SplashRetryTask implements Runnable {
    public final AdManager adManager;
    public final androidx.appcompat.app.c activity;
    public final AdCallback callback;

    public SplashRetryTask(AdManager adManager, androidx.appcompat.app.c cVar, SplashAdCallback adCallback) {
        this.adManager = adManager;
        this.activity = cVar;
        this.callback = adCallback;
    }

    @Override
    public final void run() {
        AdManager manager = this.adManager;
        androidx.appcompat.app.c activity = this.activity;
        AdCallback callback = this.callback;
        // Retries only when an interstitial is loaded and no splash is showing. The check reads
        // the captured manager, but the show call is given the singleton instance.
        if (manager.interstitialAd != null && !manager.splashShowing) {
            Log.i("Admob", "show ad splash when show fail in background");
            AdManager instance = AdManager.getInstance();
            AdManager.showSplashInterstitial(activity, callback, instance);
        }
    }
}
