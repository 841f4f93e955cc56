/*
 * Loads one AdUnit when run and, only once its listener reports onAdLoaded, stores that unit in
 * the loader's ads under the request's key, so a unit that never loads is never stored.
 */
package unnamed;

public final class AdUnitLoadTask implements Runnable {
    public final AdRepository loader;
    public final AdUnit callback;
    public final AdRequestInfo adInfo;

    public AdUnitLoadTask(AdRepository loader, AdUnit callback, AdRequestInfo adInfo) {
        this.loader = loader;
        this.callback = callback;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        this.callback.load(new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                AdUnitLoadTask adLoadTask = AdUnitLoadTask.this;
                adLoadTask.loader.ads.put(adLoadTask.adInfo.key, adLoadTask.callback);
            }
        });
    }
}
