// Stand-in for a class of AppLovin's bundled ExoPlayer (exoplayer2.ak), kept under the minified
// name the app uses. The app's multi-purpose callbacks name it, but no AppLovin player or SDK runs
// here, so it is never made. See README.
package com.applovin.exoplayer2;

public final class ak {
    private ak() {
    }
}
