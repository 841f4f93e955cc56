/*
 * Turns every way the splash interstitial can end (moved on, no ad, next action, failed to show)
 * into one call to proceed. That call opens the language screen the first time and ignores every
 * later call. Load results only log under the AdsSplash tag, so a failed load does not move the
 * splash on by itself.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.quatanix.djay.musicmaker.kt.ui.splash.SplashScreenActivity;

/**
 * The splash interstitial's outcome for the splash screen: whichever way it ends, the splash goes
 * on to the language screen, once.
 */
public final class SplashInterCallback extends SplashCallback {
    public final SplashScreenActivity activity;
    public boolean proceeded;

    public SplashInterCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void proceed() {
        if (proceeded) {
            return;
        }
        // Set before the screen opens, so even if several of the four callbacks fire, the screen
        // opens only once.
        proceeded = true;
        SplashScreenActivity.openLanguageScreen(activity);
    }

    @Override
    public void onAdReady(InterstitialAd interstitialAd) {
        Log.d("AdsSplash", "splash interstitial ready");
    }

    @Override
    public void onLoadFailed() {
        Log.d("AdsSplash", "splash interstitial failed to load");
    }

    @Override
    public void onNext() {
        proceed();
    }

    @Override
    public void onSplashFailed() {
        proceed();
    }

    @Override
    public void onNextAction() {
        proceed();
    }

    @Override
    public void onAdFailedToShow() {
        proceed();
    }
}
