// Stand-in for a class of AppLovin's bundled ExoPlayer (exoplayer2.a.a), kept under the minified
// name the app uses. The app's multi-purpose callbacks name it, but no AppLovin player or SDK runs
// here, so it is never made and its entry points have nothing to do. See README.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.g.a_2;

public final class a {
    private a() {
    }

    public static void p(b.a first, b listener) {
    }

    public static void K(b.a first, Exception error, b listener) {
    }

    public static void d0(b.a first, a_2 second, b listener) {
    }

    public static void g0(b.a first, ak second, b listener) {
    }
}
