// Stand-in for AppLovin's bundled ExoPlayer listener set (exoplayer2.l.p) and its event (p.a),
// kept under their minified names. The app's multi-purpose callbacks implement p.a; no AppLovin
// player runs here, so nothing calls it. See README.
package com.applovin.exoplayer2.l;

public final class p {
    private p() {
    }

    public interface a {
        void invoke(Object listener);
    }
}
