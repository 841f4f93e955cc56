// Stand-in for Google Mobile Ads' InitializationStatus: no mediation adapters exist here, so it
// carries nothing. See README.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
