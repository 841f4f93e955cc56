/*
 * Wraps a Google Mobile Ads InterstitialAd for one SCAR request. The constructor creates the ad
 * with the request's ad unit id and wraps the Unity handler in a listener wrapper. loadAd must run
 * before show: it attaches the wrapper's AdListener, registers the load callback, then starts
 * loading. show displays the ad only once it reports loaded, otherwise it reports a not-loaded
 * error through adsErrorHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialAd extends ScarAdBase {
    public InterstitialAd interstitialAd;
    public InterstitialAdListenerWrapper scarHandler;

    public ScarInterstitialAd(Context context, QueryInfo queryInfo, AdRequest2 adRequest2, AdRequestCallback adRequestCallback, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        super(context, adRequest2, queryInfo, adRequestCallback);
        InterstitialAd interstitialAd = new InterstitialAd(this.context);
        this.interstitialAd = interstitialAd;
        // The ad unit id has to be set before loadAd is called, which is why it is applied at
        // construction.
        interstitialAd.setAdUnitId(this.scarAdRequest.getAdUnitId());
        this.scarHandler = new InterstitialAdListenerWrapper(scarInterstitialAdHandler);
    }

    @Override
    public final void show(Activity activity) {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            // Showing before the load completes produces an error callback rather than an
            // exception.
            this.adsErrorHandler.handleError(AdErrors.notLoaded(this.scarAdRequest));
        }
    }

    @Override
    public final void loadAd(AdRequest adRequest, AdLoadedCallback adLoadedCallback) {
        // The listener and load callback are attached before loadAd so that load success or
        // failure reaches the wrapper.
        this.interstitialAd.setAdListener(this.scarHandler.getAdListener());
        this.scarHandler.setLoadListener(adLoadedCallback);
        this.interstitialAd.loadAd(adRequest);
    }
}
