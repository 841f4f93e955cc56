/*
 * Reacts to an interstitial ad's full-screen events for an AdManager, using the manager's
 * maxRetries field as a show state: 2 once the ad is on screen and 3 after it is dismissed or
 * fails to show. Clicks are logged with the ad unit id. On dismiss or failure, the listener is
 * told the ad finished unless the manager's canLoadAds is set, and the manager's loading dialog is
 * dismissed if one exists.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.amazic.ads.util.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final AdManager owner;
    public final AdCallback listener;
    public final Context context;
    public final InterstitialAd interstitialAd;

    public AdFullScreenCallback(AdManager adManager, InterstitialAdCallback callback, Context context, InterstitialAd interstitialAd) {
        this.owner = adManager;
        this.listener = callback;
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdAnalytics.logClick(this.context, this.interstitialAd.getAdUnitId());
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // When flag l on the AppOpenManager returned by h() is set, m is set as well; otherwise
        // neither changes.
        if (AppOpenManager.h().l) {
            AppOpenManager.h().m = true;
        }
        Log.d("Admob", "onAdDismissedFullScreenContent: stateInter = " + StateNames.nameOf(this.owner.maxRetries));
        AdManager adManager = this.owner;
        // The state is read before it is overwritten below, so only a dismiss that follows
        // onAdShowedFullScreenContent stamps lastLoadTime.
        if (adManager.maxRetries == 2) {
            adManager.lastLoadTime = System.currentTimeMillis();
        }
        AdManager adManager2 = this.owner;
        adManager2.maxRetries = 3;
        // With a null listener neither the finish callback nor the dialog dismissal happens.
        if (this.listener != null) {
            if (!adManager2.canLoadAds) {
                this.listener.onAdFinished();
            }
            Dialog dialog = this.owner.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        Log.e("Admob", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("Admob", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        AdManager adManager = this.owner;
        adManager.maxRetries = 3;
        if (this.listener != null) {
            if (!adManager.canLoadAds) {
                this.listener.onAdFinished();
            }
            Dialog dialog = this.owner.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Setting state 2 here is what lets a later dismiss record lastLoadTime.
        this.owner.maxRetries = 2;
    }
}
