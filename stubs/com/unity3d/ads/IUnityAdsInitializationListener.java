// Stand-in for Unity Ads' IUnityAdsInitializationListener. Unity Ads is never initialized here.
// See README.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
}
