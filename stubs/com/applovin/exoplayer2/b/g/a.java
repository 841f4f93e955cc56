// Stand-in for a class of AppLovin's bundled ExoPlayer (exoplayer2.b.g.a), kept under the minified
// name the app uses. The app's multi-purpose callbacks name it, but no AppLovin player or SDK runs
// here, so it is never made and its entry points have nothing to do. See README.
package com.applovin.exoplayer2.b.g;

import com.applovin.exoplayer2.c.e;

public final class a {
    private a() {
    }

    public static void b(a owner, e value) {
    }

    public static void g(a owner, String value) {
    }
}
