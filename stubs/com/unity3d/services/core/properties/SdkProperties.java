// Stand-in for Unity Ads' SdkProperties, with the minified entry point (initialization failure
// report) the app's multi-purpose runnable names. Unity Ads is never initialized here, so it has
// nothing to report. See README.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class SdkProperties {
    private SdkProperties() {
    }

    public static void a(IUnityAdsInitializationListener listener, UnityAds.UnityAdsInitializationError error, String message) {
    }
}
