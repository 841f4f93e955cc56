// Stand-in for Google Mobile Ads' FullScreenContentCallback. No full-screen ad is ever loaded
// here, so none is shown and these are never called. See README.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
