// Stand-in for AppsFlyer's ad revenue connector (not served by Maven Central; the AppsFlyer SDK stand-in
// is beside it): no ad revenue happens here, so there is nothing to report. See README.
package com.appsflyer.adrevenue;

import android.app.Application;

public final class AppsFlyerAdRevenue {
    private AppsFlyerAdRevenue() {
    }

    /**
     * Does nothing here, while AppsFlyer's connector starts reporting ad revenue.
     */
    public static void initialize(AppsFlyerAdRevenue adRevenue) {
    }

    public static final class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
