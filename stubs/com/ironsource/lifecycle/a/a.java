// Stand-in for a timer task holder of IronSource's lifecycle code (lifecycle.a.a), kept under its
// minified name. The app's TimeoutTask names it; no IronSource SDK runs here, so it is never
// made. See README.
package com.ironsource.lifecycle.a;

public abstract class a {
    public Listeners a;
    public Runnable b;
    public Timer c;
    public Object f;

    private a() {
    }

    public interface Listeners {
        void b(Object listener);
    }

    public interface Timer {
        void c();
    }
}
