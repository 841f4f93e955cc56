/*
 * A single-method interface, so a lambda or a Kotlin SAM conversion can implement it.
 */
package unnamed;

/** Hears, once, whether ads may be requested after the consent step. */
public interface ConsentResultCallback {
    void onConsentResult(boolean canRequestAds);
}
