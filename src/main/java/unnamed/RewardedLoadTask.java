/*
 * Runs a rewarded ad load on the given loader and, once that load reports success, records the
 * loader in the show handler's handlers under the ad unit's adUnitId. run builds the request from
 * the loader's adMetadata.adString, installs an anonymous listener on the loader's
 * listenerWrapper, then calls loadAd. That listener is the only place that writes the entry.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * Starts a rewarded ad load. Only when loading succeeds is the loader stored under its ad unit id
 * for the show handler to use.
 */
public final class RewardedLoadTask implements Runnable {
    public final ScarAdShowHandler showHandler;
    public final RewardedAdLoader adLoader;
    public final AdUnitInfo adUnit;

    public RewardedLoadTask(ScarAdShowHandler scarAdShowHandler, RewardedAdLoader rewardedAdLoader, AdUnitInfo adUnitInfo) {
        this.showHandler = scarAdShowHandler;
        this.adLoader = rewardedAdLoader;
        this.adUnit = adUnitInfo;
    }

    @Override
    public final void run() {
        RewardedAdLoader rewardedAdLoader = this.adLoader;
        AdLoadListener loadListener = new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                RewardedLoadTask task = RewardedLoadTask.this;
                // The stored value is the loader itself, not a loaded ad, so the show handler
                // reaches the ad through the loader.
                task.showHandler.handlers.put(task.adUnit.adUnitId, task.adLoader);
            }
        };
        AdRequest request = rewardedAdLoader.requestFactory.build(rewardedAdLoader.adMetadata.adString);
        // The listener is attached before loadAd, so the load callback cannot be missed.
        rewardedAdLoader.listenerWrapper.loadListener = loadListener;
        rewardedAdLoader.loadAd(request);
    }
}
