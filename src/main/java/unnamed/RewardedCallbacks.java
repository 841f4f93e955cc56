/*
 * Creates one rewarded load callback and one show callback together and keeps them in public
 * fields.
 */
package unnamed;

public final class RewardedCallbacks {
	public RewardedLoadCallback loadCallback;
	public RewardedShowCallback showCallback;

	public RewardedCallbacks() {
		this.loadCallback = new RewardedLoadCallback();
		this.showCallback = new RewardedShowCallback();
	}
}
