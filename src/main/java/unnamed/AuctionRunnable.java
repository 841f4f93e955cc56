/*
 * When run, calls l on the demand-only instance with 83500 and no data, logs the auction's j()
 * string, and calls l again with 83510 and an "ext1" pair holding that same string. It then hands
 * the application context, the auction data and the instance itself to the instance's r.a.
 */
package unnamed;

import android.content.Context;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.logger.IronLog;

public final class AuctionRunnable implements Runnable {
	public com.ironsource.mediationsdk.demandOnly.d demandOnlyInstance;
	public com.ironsource.mediationsdk.k auctionData;

	public AuctionRunnable(com.ironsource.mediationsdk.demandOnly.d demandOnly, com.ironsource.mediationsdk.k auction) {
		this.demandOnlyInstance = demandOnly;
		this.auctionData = auction;
	}

	@Override // java.lang.Runnable
	public void run() {
		this.demandOnlyInstance.l(83500, null);
		IronLog.INTERNAL.verbose("auction waterfallString = " + this.auctionData.j());
		this.demandOnlyInstance.l(83510, new Object[][]{new Object[]{"ext1", this.auctionData.j()}});
		Context applicationContext = ContextProvider.getInstance().getApplicationContext();
		com.ironsource.mediationsdk.demandOnly.d instance = this.demandOnlyInstance;
		instance.r.a(applicationContext, this.auctionData, instance);
	}
}
