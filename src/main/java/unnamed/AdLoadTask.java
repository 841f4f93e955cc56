/*
 * Starts a load on the interstitial ad. When its load callback fires, it stores that same ad
 * object in the loader's loadedAds map under the request's key, so a later lookup by that key
 * finds it.
 */
package unnamed;

public final class AdLoadTask implements Runnable {

    public final ScarAdLoader cache;
    public final ScarInterstitialAd loader;
    public final AdRequest2 request;

    public AdLoadTask(ScarAdLoader cache, ScarInterstitialAd loader, AdRequest2 request) {
        this.cache = cache;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        // Stores the ad under its request key once it has loaded
        loader.load(new AdLoadedCallback() {
            @Override
            public final void onAdLoaded() {
                cache.loadedAds.put(request.key, loader);
            }
        });
    }
}
