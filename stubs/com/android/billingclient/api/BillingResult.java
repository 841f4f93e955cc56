// Stand-in for Google Play Billing's BillingResult (not served by Maven Central). See README.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    /**
     * Drops debugMessage, which Play Billing keeps for getDebugMessage.
     */
    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
