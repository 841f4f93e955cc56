package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;

/** Logs ad clicks and paid ad impressions, with their ad-unit id. */
public final class AdAnalytics {

    public static void logAdClick(Context context, String adUnitId) {
        Log.d("AdAnalytics", "ad_click: " + adUnitId);
    }

    /** format: 1 banner, 2 interstitial. */
    public static void logPaidEvent(Context context, AdValue adValue, String adUnitId, int format) {
        Log.d("AdAnalytics", "paid_ad_impression: " + adUnitId + " format " + format + " value " + adValue.getValueMicros() + " " + adValue.getCurrencyCode());
    }
}
