// Stand-in for Unity Ads' UnityAds, of which the app names only the initialization error type.
// Unity Ads is never initialized here, so no such error occurs. See README.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    /**
     * Has no constants, unlike the Unity Ads enum.
     */
    public enum UnityAdsInitializationError {
    }
}
