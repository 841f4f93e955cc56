/*
 * Base for ads loaded from a prefetched QueryInfo. loadAd builds an AdRequest whose AdInfo pairs
 * the query info with the configured ad unit id, registers the callback with the listener and then
 * lets the subclass send the request. When no query info is present, an error built by
 * AdErrorFactory goes to errorCallback instead.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

public abstract class AdQueryLoader<T> implements LoadableAd {
    public Context context;
    public AdRequestCallback errorCallback;
    /**
     * The constructor does not set this, so it must be assigned before loadAd runs with a query
     * info.
     */
    public AdLoadListener listener;
    public T loadedAd;
    public AdUnitConfig adConfig;
    public QueryInfo queryInfo;

    public AdQueryLoader(Context context, AdUnitConfig adConfig, QueryInfo queryInfo, AdRequestCallback errorCallback) {
        this.context = context;
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.errorCallback = errorCallback;
    }

    public abstract void performRequest(AdRequest request);

    public final void loadAd(AdLoadedCallback callback) {
        if (this.queryInfo != null) {
            AdRequest request = new AdRequest.Builder().setAdInfo(new AdInfo(this.queryInfo, this.adConfig.getAdUnitId())).build();
            // The callback is registered before the request is sent, so it is in place whenever
            // the request completes.
            this.listener.register(callback);
            performRequest(request);
            return;
        }
        this.errorCallback.handleError(AdErrorFactory.createError(this.adConfig));
    }
}
