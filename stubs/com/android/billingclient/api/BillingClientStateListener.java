// Stand-in for Google Play Billing's connection listener (not served by Maven Central). See README.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
