package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Loads one interstitial for a context and hands the outcome to its load callback. */
public final class AdLoader {
    public final Context context;
    public final InterstitialAdLoadCallback callback;

    public AdLoader(Context context, InterstitialAdLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static void loadAd(AdLoader loader, String adUnitId, String requestId) {
        Log.d("Admob", "load " + adUnitId + " for request " + requestId);
        InterstitialAd.load(loader.context, adUnitId, new AdRequest.Builder().build(), loader.callback);
    }
}
