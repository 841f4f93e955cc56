package unnamed;

import android.util.Log;

/**
 * When the consent information cannot be updated, the consent stored so far decides, reported
 * once like a successful update.
 */
public final class ConsentFailureListener {
    public final ConsentManager manager;
    public final ConsentResultCallback callback;

    public ConsentFailureListener(ConsentManager manager, ConsentResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void onConsentInfoUpdateFailure(ConsentInfo error) {
        Log.e("AdsConsentManager", "onConsentInfoUpdateFailure: " + (error == null ? null : error.status));
        if (!manager.consentShown.getAndSet(true)) {
            callback.onConsentResult(ConsentManager.hasConsent(manager.activity));
        }
    }
}
