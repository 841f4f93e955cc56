/*
 * When run, puts a callback on the wrapped ad. Once the ad reports it has loaded, the callback
 * stores the ad in the loader's loadedAds, keyed by the request's ad unit id.
 */
package unnamed;

public final class AdWrapperLoadTask implements java.lang.Runnable {

    public final AdWrapper ad;
    public final ScarAdLoader cache;
    public final AdRequest2 key;

    public AdWrapperLoadTask(ScarAdLoader scarAdLoader, AdWrapper adWrapper, AdRequest2 adRequest2) {
        this.cache = scarAdLoader;
        this.ad = adWrapper;
        this.key = adRequest2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.ad.setAdLoadedCallback(new AdLoadedCallback() {
            @Override
            public final void onAdLoaded() {
                AdWrapperLoadTask task = AdWrapperLoadTask.this;
                task.cache.loadedAds.put(task.key.adUnitId, task.ad);
            }
        });
    }
}
