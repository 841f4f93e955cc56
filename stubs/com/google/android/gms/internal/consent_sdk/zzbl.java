// Stand-in for the User Messaging Platform's internal "form loaded: show it" listener
// (consent_sdk.zzbl). No consent form ever loads here (see zzbn), so it is never called. See
// README.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public final class zzbl {
    public zzbl(Activity activity, Object onDismissed) {
    }
}
