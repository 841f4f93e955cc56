// Stand-in for a Vungle ad class (vungle.ads.c), kept under its minified name with the entry
// points (impression, click) the app's multi-purpose listeners name. No Vungle SDK runs here, so
// no such ad is ever made and the entry points have nothing to do. See README.
package com.vungle.ads;

import android.view.View;

public abstract class c {
    private c() {
    }

    public static void c(c ad, View view) {
    }

    public static void e(c ad, View view) {
    }
}
