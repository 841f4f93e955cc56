package unnamed;

public final class AdLoadTask3 implements java.lang.Runnable {

    public final AdWrapper ad;
    public final ScarAdLoader cache;
    public final AdRequest2 key;

    public AdLoadTask3(ScarAdLoader scarAdLoader, AdWrapper adWrapper, AdRequest2 adRequest2) {
        this.cache = scarAdLoader;
        this.ad = adWrapper;
        this.key = adRequest2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This only registers a callback. The ad is stored under the request's adUnitId once it
        // reports that it has loaded.
        this.ad.setAdLoadedCallback(new AdLoadedCallback() {
            @Override
            public final void onAdLoaded() {
                AdLoadTask3 adLoadTask3 = AdLoadTask3.this;
                adLoadTask3.cache.loadedAds.put(adLoadTask3.key.adUnitId, adLoadTask3.ad);
            }
        });
    }
}
