// Stand-in for Google Mobile Ads' OnPaidEventListener. No ad is shown here, so it is never
// called. See README.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
