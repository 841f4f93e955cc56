// Stand-in for the Vungle helper the app imports as com.vungle.ads.c$b, kept under that name,
// with the entry points its multi-purpose tasks name. No Vungle ad (c) is ever made here, so they
// have nothing to do. See README.
package com.vungle.ads;

public final class c$b {
    private c$b() {
    }

    public static void e(c ad) {
    }

    public static void f(c ad) {
    }
}
