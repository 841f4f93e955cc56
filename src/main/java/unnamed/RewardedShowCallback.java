/*
 * Reward callback whose onUserEarnedReward does nothing, so an earned reward triggers no action
 * here.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public final class RewardedShowCallback extends RewardedAdCallback {
	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
	}
}
