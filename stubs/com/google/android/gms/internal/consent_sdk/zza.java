// Stand-in for the User Messaging Platform's internal entry point (consent_sdk.zza), named as the
// app names it. There is no consent service here: zzb() is the consent information, which reports
// what the IABTCF prefs hold, and zzc() the form loader, which has no form to load. See README.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class zza {
    private final Context context;

    private zza(Context context) {
        this.context = context;
    }

    public static zza zza(Context context) {
        return new zza(context.getApplicationContext());
    }

    /** The consent information. */
    public zza zzb() {
        return this;
    }

    /** The consent form loader. */
    public zzbn zzc() {
        return new zzbn();
    }

    /**
     * Ads may be requested unless the default SharedPreferences hold IABTCF_PurposeConsents with
     * purpose 1 (storage) not granted.
     */
    public boolean canRequestAds() {
        String purposeConsents = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("IABTCF_PurposeConsents", "");
        // The UMP SDK answers from its stored consent status, but this reads TCF storage: "0110"
        // gives false, and a missing or empty key or "1..." gives true.
        return purposeConsents.isEmpty() || purposeConsents.charAt(0) == '1';
    }

    /**
     * With no consent service to ask, the update always succeeds and leaves the stored consent as
     * it is; onFailure is never called.
     */
    public void requestConsentInfoUpdate(Activity activity, Object params, OnConsentInfoUpdateSuccessListener onSuccess, Object onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
