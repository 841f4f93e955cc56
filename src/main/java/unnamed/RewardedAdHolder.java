/*
 * Creates one load callback and one rewarded callback together and keeps them in mutable fields.
 */
package unnamed;

public final class RewardedAdHolder {

    public RewardedLoadCallback loadCallback;
    public RewardedCallbackImpl rewardedCallback;

    public RewardedAdHolder() {
        loadCallback = new RewardedLoadCallback();
        rewardedCallback = new RewardedCallbackImpl();
    }
}
