/*
 * Holds the kind of splash ad, starting with no splash ad.
 */
package unnamed;

public final class SplashAdState {
    /**
     * The splash ad the splash screen waits for: 1 interstitial, 2 app-open ad, 3 none.
     * Defaults to 3. The field is public and mutable, so callers can change it.
     */
    public int kind = 3;
}
