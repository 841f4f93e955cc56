// Stand-in for IronSource's LevelPlayNativeAd. No IronSource SDK runs here, so no native ad is
// ever made. See README.
package com.ironsource.mediationsdk.ads.nativead;

public final class LevelPlayNativeAd {
    public LevelPlayNativeAdListener c;

    private LevelPlayNativeAd() {
    }
}
