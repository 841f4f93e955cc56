/*
 * Relays the splash interstitial's full-screen events to an optional AdCallback while keeping the
 * shared AdManager in step. Dismissal and show failure both clear the stored interstitial and the
 * splash-showing flag, and both close the loading dialog when a listener is set. The next action
 * is passed on only when the manager's canLoadAds flag is false.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amazic.ads.util.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final AdCallback listener;
    public final AdManager manager;

    public SplashFullScreenCallback(Activity activity, AdCallback adCallback, AdManager adManager) {
        this.manager = adManager;
        this.activity = activity;
        this.listener = adCallback;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdManager adManager = this.manager;
        // Reads the ad unit from the manager's current interstitial; dismissal and failure set
        // that field to null.
        AdAnalytics.logAdClick(adManager.context, adManager.interstitialAd.getAdUnitId());
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.e("Admob", "DismissedFullScreenContent Splash");
        if (AppOpenManager.h().l) {
            AppOpenManager.h().m = true;
        }
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            // With canLoadAds true the listener is not advanced here, only logged.
            if (!this.manager.canLoadAds) {
                this.listener.onNextAction();
                Log.d("loloadskfo", "loadSplashInterAds3: 11");
            } else {
                Log.d("loloadskfo", "loadSplashInterAds3: 12");
            }
            Dialog dialog = this.manager.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        AdManager adManager = this.manager;
        // Cleared after the listener runs, so the callback still sees the old interstitial while
        // handling dismissal.
        adManager.interstitialAd = null;
        adManager.splashShowing = false;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AdManager adManager = this.manager;
        // Unlike dismissal, state is cleared before the listener is told.
        adManager.interstitialAd = null;
        adManager.splashShowing = false;
        AdCallback adCallback = this.listener;
        if (adCallback != null) {
            // onAdFailedToShow and onNextAction fire together, and only when canLoadAds is false;
            // otherwise the failure is not reported to the listener.
            if (!adManager.canLoadAds) {
                adCallback.onAdFailedToShow();
                this.listener.onNextAction();
                Log.d("loloadskfo", "loadSplashInterAds3: 13");
            }
            Dialog dialog = this.manager.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdManager adManager = this.manager;
        adManager.splashShowing = false;
    }
}
