/*
 * Receives a consent-info result, logs its status when info is not null, and then tells the
 * manager's callback whether consent exists. That report happens at most once per ConsentManager.
 */
package unnamed;

import android.util.Log;

public final class ConsentInfoListener implements ConsentRequester.Listener {
    public final ConsentManager consentManager;
    public final ConsentManager.Callback listener;

    public ConsentInfoListener(ConsentManager consentManager, ConsentManager.Callback callback) {
        this.consentManager = consentManager;
        this.listener = callback;
    }

    @Override
    public final void onResult(ConsentInfo info) {
        ConsentManager consentManager = this.consentManager;
        ConsentManager.Callback callback = this.listener;
        if (info != null) {
            Log.e("AdsConsentManager", "onConsentInfoUpdateSuccess: " + info.status);
        }
        // getAndSet(true) on the shared flag lets only the first call through, even across
        // threads, and later results are ignored. The callback must be a ConsentResultCallback, or
        // the cast throws.
        if (!consentManager.consentShown.getAndSet(true)) {
            boolean hasConsent = ConsentManager.hasConsent(consentManager.activity);
            ((ConsentResultCallback) callback).onConsentResult(hasConsent);
        }
    }
}
