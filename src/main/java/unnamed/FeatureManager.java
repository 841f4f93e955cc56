/*
 * Declares only Callback, whose logMessage receives the enabled flag.
 */
package unnamed;

/** Features that can be switched on and off. */
public final class FeatureManager {

    /** Hears whether the feature it asked about is enabled. */
    public interface Callback {
        void logMessage(boolean enabled);
    }
}
