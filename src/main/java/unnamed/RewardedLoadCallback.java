/*
 * A rewarded ad load callback with no overrides, so it keeps every inherited default.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
}
