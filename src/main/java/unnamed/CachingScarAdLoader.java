/*
 * Loads rewarded and interstitial ads for one callback. Each load pairs its request with the query
 * info cached under the request's queryKey, then runs on TaskExecutor. The constructor passes the
 * callback to AbstractEventHandler first and then builds the cache and the session manager. The
 * loaders also get factory, which comes from the superclass.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class CachingScarAdLoader extends AbstractEventHandler {
    /**
     * Public and not final. The load methods read whatever instance this field holds at call time,
     * not a copy taken at construction.
     */
    public QueryInfoCache queryInfoCache;

    public CachingScarAdLoader(final AdRequestCallback<AdsError> callback) {
        super(callback);
        // Both load methods read query infos from this cache, and the session manager is built
        // over the same instance.
        this.queryInfoCache = new QueryInfoCache(1);
        this.sessionManager = new SessionManagerImpl(this.queryInfoCache);
    }

    @Override
    public final void loadRewardedAd(final Context context, final AdRequest2 loadInfo, final ScarRewardedAdHandler scarRewardedAdHandler) {
        // The query info is looked up by queryKey when this method is called. The load then runs
        // through TaskExecutor, not on the caller's thread.
        TaskExecutor.execute(new AdLoadRunnable(this, new AdLoader(context, (QueryInfo) this.queryInfoCache.get(loadInfo.queryKey), loadInfo, this.factory), loadInfo));
    }

    @Override
    public final void loadInterstitialAd(final Context context, final AdRequest2 loadInfo, final ScarInterstitialAdHandler scarInterstitialAdHandler) {
        // Uses the same queryKey lookup as rewarded loads, with the interstitial handler passed to
        // the loader.
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context, (QueryInfo) this.queryInfoCache.get(loadInfo.queryKey), loadInfo, this.factory, scarInterstitialAdHandler);
        // The query info is looked up and the loader is built before the task is queued. A query
        // info cached after this call is therefore never seen by this load.
        TaskExecutor.execute(new AdLoadCallbackTask(this, interstitialAdLoader, loadInfo));
    }
}
