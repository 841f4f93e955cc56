// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback. Here only onAdFailedToLoad is ever
// called, with no fill. See README.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
