// Stand-in for Google Mobile Ads' AdListener (banner events). Here only onAdFailedToLoad is ever
// called, with no fill. See README.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
