/*
 * Template for ad loaders. loadAd is final and decides whether a request is built, and each
 * subclass implements only sendRequest. context, config, queryInfo and callback are set by the
 * constructor and stay public.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

/**
 * Base for loaders that build an AdRequest from the stored QueryInfo and the config's ad string,
 * then let the subclass send it.
 */
public abstract class QueryInfoAdLoader implements AdLoader3 {
    public Context context;
    public AdRequest2 config;
    public QueryInfo queryInfo;

    public QueryInfoAdLoader(Context context, AdRequest2 config, QueryInfo queryInfo, AdRequestCallback callback) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.callback = callback;
    }

    /**
     * loadAd calls this with a request that is always built around a non-null QueryInfo, together
     * with the caller's adLoadedCallback.
     */
    public abstract void sendRequest(AdRequest adRequest, AdLoadedCallback adLoadedCallback);

    /**
     * Set by the constructor; subclasses may replace it after calling super.
     */
    public AdRequestCallback callback;

    public final void loadAd(AdLoadedCallback adLoadedCallback) {
        QueryInfo queryInfo2 = this.queryInfo;
        // Without QueryInfo no request is sent, adLoadedCallback is never called, and the callback
        // receives a queryInfoMissing error.
        if (queryInfo2 != null) {
            // queryInfo is read once into a local, so the null check and the request use the same
            // value. AdInfo pairs that value with the config's ad string.
            sendRequest(new AdRequest.Builder().setAdInfo(new AdInfo(queryInfo2, this.config.getAdString())).build(), adLoadedCallback);
            return;
        }
        this.callback.handleError(AdErrors.queryInfoMissing(this.config));
    }
}
