/*
 * Builds AdMob ad requests. createBuilder sets the stored request agent and attaches an
 * AdMobAdapter extras bundle that marks the query info type. buildRequest adds an ad string to
 * that builder and builds it.
 */
package unnamed;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public final class AdRequestBuilderFactory {
    public RequestInfo requestInfo;

    public AdRequestBuilderFactory(final RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public final AdRequest buildRequest(final String s) {
        return this.createBuilder().setAdString(s).build();
    }

    public final AdRequest.Builder createBuilder() {
        // requestInfo is read each time a builder is made, so changes to the public field apply to
        // later requests.
        final AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent(this.requestInfo.requestAgent);
        final Bundle bundle = new Bundle();
        bundle.putString("query_info_type", "requester_type_5");
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }
}
