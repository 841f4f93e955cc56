/*
 * Reports revenue from a paid interstitial impression: when the ad SDK fires a paid event, the
 * listener finds the adapter that served the ad and passes it with the AdValue to
 * AdManager.trackAdRevenue. It then logs the value and records an analytics event tagged with the
 * ad unit id. All four references are fixed at construction, and nothing is modified here.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdPaidEventListener implements OnPaidEventListener {
    public final AdmobInterstitialCallback owner;
    public final InterstitialAd ad;
    public final Context context;
    public final AdCallback tracker;

    public AdPaidEventListener(AdmobInterstitialCallback owner, InterstitialAd ad, Context context, AdCallback tracker) {
        this.owner = owner;
        this.ad = ad;
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdmobInterstitialCallback admobInterstitialCallback = this.owner;
        InterstitialAd interstitialAd = this.ad;
        Context context = this.context;
        AdCallback adCallback = this.tracker;
        AdManager adManager = admobInterstitialCallback.owner;
        AdapterResponseInfo loadedAdapterResponseInfo = interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
        // getClass() throws NullPointerException on a null reference, so a missing owner manager
        // stops the call before any revenue is tracked.
        adManager.getClass();
        AdManager.trackAdRevenue(loadedAdapterResponseInfo, adValue);
        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
        AdAnalytics.logPaidEvent(context, adValue, interstitialAd.getAdUnitId(), 2);
        adCallback.getClass();
    }
}
