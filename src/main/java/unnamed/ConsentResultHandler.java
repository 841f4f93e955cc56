/*
 * Bound to one splash activity. It logs the consent answer and then takes the same steps whether
 * canRequestAds is true or false.
 */
package unnamed;

import android.util.Log;

import com.amazic.ads.util.AppOpenManager;
import com.quatanix.djay.musicmaker.kt.ui.splash.SplashScreenActivity;

/** After the consent step the splash prepares the app-open ads and starts its ads. */
public final class ConsentResultHandler implements ConsentManager.Callback, ConsentResultCallback {
    public final SplashScreenActivity activity;

    public ConsentResultHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentResult(boolean canRequestAds) {
        Log.d("AdsConsentManager", "onConsentResult: " + canRequestAds);
        AppOpenManager manager = AppOpenManager.h();
        manager.i(activity.getApplication());
        manager.e();
        // initAds runs last, after the three app-open manager calls, on whichever thread delivered
        // the result.
        activity.initAds();
    }
}
