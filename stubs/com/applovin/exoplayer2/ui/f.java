// Stand-in for a class of AppLovin's bundled ExoPlayer UI (exoplayer2.ui.f), kept under the
// minified name the app uses. The app's multi-purpose callbacks name it, but no AppLovin player or
// SDK runs here, so it is never made and its entry points have nothing to do. See README.
package com.applovin.exoplayer2.ui;

public abstract class f {
    private f() {
    }

    public static void u(f view) {
    }

    public abstract void b();
}
