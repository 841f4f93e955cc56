// Stand-in for Google Mobile Ads' ResponseInfo. No ad is ever loaded here, so none is made and
// getResponseInfo() answers null, as the SDK does before a load succeeds. See README.
package com.google.android.gms.ads;

public abstract class ResponseInfo {
    private ResponseInfo() {
    }

    public abstract String getMediationAdapterClassName();

    public abstract AdapterResponseInfo getLoadedAdapterResponseInfo();
}
