// Stand-in for the User Messaging Platform's internal main-thread check (consent_sdk.zzcr).
// See README.
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class zzcr {
    private zzcr() {
    }

    public static void zza() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
