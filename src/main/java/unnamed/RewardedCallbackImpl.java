/*
 * A rewarded ad callback with no overrides, so it keeps every inherited default.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public final class RewardedCallbackImpl extends RewardedAdCallback {
}
