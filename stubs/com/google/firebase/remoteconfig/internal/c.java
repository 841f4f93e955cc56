// Stand-in for Firebase Remote Config's metadata client (remoteconfig.internal.c). No realtime
// connection is opened here, so none is made. See README.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

public abstract class c {
    /** The backoff end time that means "no backoff". */
    public static final Date f = new Date(-1L);

    private c() {
    }

    /** Stores the realtime backoff state: failed streams so far and when the backoff ends. */
    public abstract void d(int failedStreams, Date backoffEnd);
}
