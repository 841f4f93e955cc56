/*
 * Declares the events that an interstitial's load and show pass to the splash: a load that is
 * ready or failed, and whether the splash goes on with or without an ad.
 */
package unnamed;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** What the splash interstitial's load and show report to the splash screen. */
public abstract class SplashCallback extends AdCallback {

    public abstract void onAdReady(InterstitialAd interstitialAd);

    public abstract void onLoadFailed();

    /** The splash is done with the ad and goes on. */
    public abstract void onNext();

    /** There was no ad to show. */
    public abstract void onSplashFailed();
}
