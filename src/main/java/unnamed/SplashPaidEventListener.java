/*
 * When the splash interstitial earns revenue, hands the ad's loaded adapter response and the value
 * to AdManager.trackAdRevenue. It then logs the value in micros and passes it, with the ad unit
 * id, to AdAnalytics.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Reports the splash interstitial's paid event to revenue tracking and to analytics. */
public final class SplashPaidEventListener implements OnPaidEventListener {
    public final AdManager manager;
    public final SplashCallback callback;

    public SplashPaidEventListener(AdManager manager, SplashCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Read when the event fires, so it is the ad the manager holds at that moment.
        InterstitialAd interstitialAd = manager.interstitialAd;
        AdManager.trackAdRevenue(interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
        // Micros are millionths of the currency unit: 25000 means 0.025.
        Log.d("Admob", "OnPaidEvent splash interstitial:" + adValue.getValueMicros());
        AdAnalytics.logPaidEvent(manager.context, adValue, interstitialAd.getAdUnitId(), 2);
    }
}
