/*
 * Gates, loads and shows one interstitial per call, with onDone as the single continuation. show()
 * checks the switches and the caps first, then starts an asynchronous load. The load callback
 * either continues at once or shows the ad, and the full-screen callback continues when the ad
 * closes or fails to show. The shared count and the AdManager timestamp are updated before the ad
 * is shown, so the next call already sees the new cap.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * An interstitial before a screen change, then onDone, which always runs: at once when the slot
 * is off, ads are off, there is no consent or the cap is reached (AdManager's interstitialLimit
 * per run, interstitialInterval since the last one), or when no ad loads or shows; after the ad
 * is closed otherwise.
 */
public final class InterstitialShower {
    /** Interstitials shown in this run. */
    public static int shownCount;

    public static void show(Activity activity, boolean enabled, String adUnitId, Runnable onDone) {
        AdManager manager = AdManager.getInstance();
        // Interval example: with interstitialInterval at 30000 and the last ad shown 20000 ms ago,
        // 20000 < 30000, so this call skips the ad and runs onDone at once.
        if (!enabled || !AdManager.adsEnabled || !ConsentManager.hasConsent(activity)
                || shownCount >= manager.interstitialLimit
                || System.currentTimeMillis() - manager.lastInterstitialTime < manager.interstitialInterval) {
            onDone.run();
            return;
        }
        // On this path show() returns before onDone runs; onDone runs later, from the SDK
        // callbacks.
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                onDone.run();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        onDone.run();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        onDone.run();
                    }
                });
                // These are recorded on load, before show(), so an ad that then fails to show
                // still counts toward the limit and the interval.
                manager.lastInterstitialTime = System.currentTimeMillis();
                shownCount++;
                interstitialAd.show(activity);
            }
        });
    }
}
