// Stand-in for Google Play Billing's BillingClient (not served by Maven Central): the connection
// always finishes with BILLING_UNAVAILABLE, so nothing is ever bought. See README.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Reports BILLING_UNAVAILABLE to the listener on the main looper. */
    public void startConnection(BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingSetupFinished(
                new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available")));
    }

    public void endConnection() {
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no purchases listener set, which Play Billing's builder rejects by throwing;
         * the context is ignored too.
         */
        public BillingClient build() {
            return new BillingClient();
        }
    }
}
