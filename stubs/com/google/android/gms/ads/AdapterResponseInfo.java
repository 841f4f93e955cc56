// Stand-in for Google Mobile Ads' AdapterResponseInfo. No ad is ever loaded here, so none is
// made. See README.
package com.google.android.gms.ads;

public abstract class AdapterResponseInfo {
    private AdapterResponseInfo() {
    }

    public abstract String getAdSourceName();
}
