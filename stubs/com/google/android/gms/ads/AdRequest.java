// Stand-in for Google Mobile Ads' AdRequest: every load made with it reports no fill. See README.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        /**
         * Extras are ignored here, unlike the SDK.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
