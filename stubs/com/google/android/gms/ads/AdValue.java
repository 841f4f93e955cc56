// Stand-in for Google Mobile Ads' AdValue (the revenue of a paid event). No ad is ever shown
// here, so no paid event happens and no AdValue is made. See README.
package com.google.android.gms.ads;

public abstract class AdValue {
    private AdValue() {
    }

    public abstract String getCurrencyCode();

    public abstract long getValueMicros();
}
