// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (what MobileAds.initialize
// calls back). See README.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
