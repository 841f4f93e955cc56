// Stand-in for IronSource's LevelPlayNativeAdListener. No IronSource native ad exists here, so it
// is never called. See README.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public interface LevelPlayNativeAdListener {
    void onAdClicked(LevelPlayNativeAd nativeAd, AdInfo adInfo);

    void onAdImpression(LevelPlayNativeAd nativeAd, AdInfo adInfo);
}
