// Stand-in for the Adjust attribution SDK (not served by Maven Central): nothing is sent
// anywhere. See README.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }
}
