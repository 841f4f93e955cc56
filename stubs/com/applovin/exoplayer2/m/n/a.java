// Stand-in for a class of AppLovin's bundled ExoPlayer (exoplayer2.m.n.a), kept under the minified
// name the app uses. The app's multi-purpose callbacks name it, but no AppLovin player or SDK runs
// here, so it is never made and its entry points have nothing to do. See README.
package com.applovin.exoplayer2.m.n;

import com.applovin.exoplayer2.c.e;

public final class a {
    private a() {
    }

    public static void d(a owner, e value) {
    }
}
