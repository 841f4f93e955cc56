// Stand-in for the User Messaging Platform's internal consent form loader (consent_sdk.zzbn).
// There is no form to load here: the load fails on the main looper, handing the failure
// listener no error object (null), and the consent stays as the IABTCF prefs hold it. See README.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class zzbn {
    zzbn() {
    }

    public <E> void zzb(zzbl onLoaded, Consumer<E> onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> onFailure.accept(null));
    }
}
