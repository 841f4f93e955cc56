/*
 * Builds ad requests from a query-info string and loads rewarded or interstitial ads. The
 * constructor wraps the query info in one request builder factory, which the signal collector and
 * both loaders share. Each show method creates a loader from that factory, the config, the
 * inherited error callback and the given handler, then posts a load task for it through
 * AdThreadUtils.
 */
package unnamed;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class ScarAdShowHandler extends AbstractEventHandler {
    public AdRequestBuilderFactory requestFactory;

    public ScarAdShowHandler(AdRequestCallback<ScarEvent> adRequestCallback, String queryInfo) {
        super(adRequestCallback);
        // A single factory instance backs both signal collection and ad loading, so they use the
        // same query info.
        requestFactory = new AdRequestBuilderFactory(new QueryInfoMetadata(queryInfo));
        this.signalCollector = new SignalCollector(requestFactory);
    }

    @Override
    public final void showRewardedAd(Context context, ScarAdConfig config, ScarRewardedAdHandler rewardedAdHandler) {
        RewardedAdLoader loader = new RewardedAdLoader(context, requestFactory, config, errorCallback, rewardedAdHandler);
        AdThreadUtils.post(new RewardedLoadTask(this, loader, config));
    }

    @Override
    public final void showInterstitialAd(final Context context, final ScarAdConfig config, final ScarInterstitialAdHandler interstitialAdHandler) {
        InterstitialAdLoader interstitialAd = new InterstitialAdLoader(context, requestFactory, config, errorCallback, interstitialAdHandler);
        AdThreadUtils.post(new InterstitialLoadTask(this, interstitialAd, config));
    }
}
