/*
 * Retries the splash interstitial when run. If the stored manager holds an ad and no splash is
 * showing, it calls showSplashInterstitial; otherwise it does nothing.
 */
package unnamed;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public final class SplashRetryTask implements Runnable {
    public final AdManager adManager;
    public final AppCompatActivity activity;
    public final SplashCallback callback;

    public SplashRetryTask(AdManager adManager, AppCompatActivity activity, SplashCallback adCallback) {
        this.adManager = adManager;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public final void run() {
        AdManager manager = this.adManager;
        AppCompatActivity activity = this.activity;
        SplashCallback callback = this.callback;
        if (manager.interstitialAd != null && !manager.splashShowing) {
            Log.i("Admob", "show ad splash when show fail in background");
            // The manager passed on is the AdManager.getInstance() singleton, not the stored
            // manager whose fields were checked.
            AdManager instance = AdManager.getInstance();
            AdManager.showSplashInterstitial(activity, callback, instance);
        }
    }
}
