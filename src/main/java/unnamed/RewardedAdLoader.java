/*
 * Loads and shows a rewarded ad on top of the shared loader base. The constructor wires a handler
 * holder that supplies both the load callback and the reward listener. loadAd requests an ad for
 * the configured ad unit, and showAd shows the ad held in content.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class RewardedAdLoader extends BaseAdLoader<RewardedAd> {
    public RewardedAdLoader(Context context, AdRequestBuilderFactory adRequestBuilderFactory, AdRequest2 adRequest2, AdRequestCallback adRequestCallback, ScarRewardedAdHandler scarRewardedAdHandler) {
        super(context, adRequest2, adRequestBuilderFactory, adRequestCallback);
        this.callback = new RewardedAdHandlerHolder(scarRewardedAdHandler, this);
    }

    public final void loadAd(AdRequest adRequest) {
        RewardedAd.load(this.context, this.config.adUnitId, adRequest, ((RewardedAdHandlerHolder) this.callback).loadCallback);
    }

    @Override
    public final void showAd(Activity activity) {
        Object ad = this.content;
        // When content is null, a not-loaded error built from the config goes to the request
        // callback in place of showing.
        if (ad != null) {
            ((RewardedAd) ad).show(activity, ((RewardedAdHandlerHolder) this.callback).rewardListener);
        } else {
            this.requestCallback.handleError(AdErrors.adNotLoaded(this.config));
        }
    }
}
