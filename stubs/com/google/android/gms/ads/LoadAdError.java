// Stand-in for Google Mobile Ads' LoadAdError: what every load here fails with (code 3,
// "No fill."). See README.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
