package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Adds no overrides, so load events keep the base-class behaviour.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
}
