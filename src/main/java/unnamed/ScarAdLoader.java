/*
 * Loads SCAR rewarded and interstitial ads. Each load builds an ad object from the context, the
 * QueryInfo that queryInfoStore.c returns for scarAdMetadata.a, the metadata and the inherited d.
 * It then passes a task wrapping that ad to eh0.l. The constructor creates the store and wraps it
 * in an oa2 assigned to the inherited a field.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class ScarAdLoader extends w32 {
    public r9 queryInfoStore;

    public ScarAdLoader(er0<sw2> requestCallback) {
        super(requestCallback);
        this.queryInfoStore = new r9(1);
        this.a = new oa2(this.queryInfoStore);
    }

    @Override
    public final void a(Context context, i32 scarAdMetadata, ScarRewardedAdHandler scarRewardedAdHandler) {
        f42 rewardedAd = new f42(context, (QueryInfo) this.queryInfoStore.c(scarAdMetadata.a), scarAdMetadata, this.d);
        eh0.l(new n32(this, rewardedAd, scarAdMetadata));
    }

    @Override
    public final void b(Context context, i32 scarAdMetadata, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        x32 scarInterstitialAd = new x32(context, (QueryInfo) this.queryInfoStore.c(scarAdMetadata.a), scarAdMetadata, this.d, scarInterstitialAdHandler);
        eh0.l(new j32(this, scarInterstitialAd, scarAdMetadata));
    }
}
