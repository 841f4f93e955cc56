// Stand-in for a class of AppLovin's SDK (impl.sdk.o), kept under the minified name the app uses.
// The app's multi-purpose callbacks name it, but no AppLovin player or SDK runs here, so it is
// never made. See README.
package com.applovin.impl.sdk;

public final class o {
    private o() {
    }
}
