// Stand-in for a class of AppLovin's mediation debugger (impl.mediation.debugger.b.a.a), kept under
// the minified name the app uses. The app's multi-purpose callbacks name it, but no AppLovin player
// or SDK runs here, so it is never made. See README.
package com.applovin.impl.mediation.debugger.b.a;

public final class a {
    private a() {
    }
}
