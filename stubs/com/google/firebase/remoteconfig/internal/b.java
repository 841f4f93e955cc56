// Stand-in for Firebase Remote Config's fetch handler (remoteconfig.internal.b): only its default
// minimum fetch interval, which the splash screen falls back on. See README.
package com.google.firebase.remoteconfig.internal;

public final class b {
    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long j = 43200L;

    private b() {
    }
}
