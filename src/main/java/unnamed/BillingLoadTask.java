/*
 * Runs one of two background jobs chosen by mode. Mode 0 triggers BackgroundInit.initialize(). Any
 * other value reads in-app purchases and logs them with flag false, then queries subscription
 * purchases and logs them with flag true.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class BillingLoadTask implements Runnable {
	public final int mode;

	public BillingLoadTask(int mode) {
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0: {
				BackgroundInit instance = BackgroundInit.INSTANCE;
				// This call has no effect except to throw if INSTANCE is null.
				instance.getClass();
				BackgroundInit.initialize();
				break;
			}

			default: {
				Context context = SdkContext.getApplicationContext();
				InAppPurchaseQuery purchaseQuery = InAppPurchaseQuery.INSTANCE;
				ArrayList<String> purchases = InAppPurchaseQuery.getPurchases(context, PurchaseAutoLogger.billingClient);
				PurchaseAutoLogger purchaseLogger = PurchaseAutoLogger.INSTANCE;
				PurchaseAutoLogger.logPurchases(purchaseLogger, context, purchases, false);

				// If CrashGuard reports the query class as crashing, null is logged in place of
				// subscriptions. A throw from the query is passed to CrashGuard and also leaves
				// null.
				if (CrashGuard.isCrashing(InAppPurchaseQuery.class)) {
					purchases = null;
				} else {
					try {
						purchases = purchaseQuery.filterPurchases(purchaseQuery.queryPurchasesOfType(context, "subs", PurchaseAutoLogger.billingClient));
					} catch (Throwable th) {
						purchases = null;
						CrashGuard.handleThrowable(InAppPurchaseQuery.class, th);
					}
				}
				PurchaseAutoLogger.logPurchases(purchaseLogger, context, purchases, true);
				break;
			}
		}
	}
}
