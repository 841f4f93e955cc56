/*
 * A single shared instance is created eagerly when the class is initialised. Listener is the
 * one-method hook for hearing that the config has loaded.
 */
package unnamed;

/** Loads the app's settings config; listeners hear when it has loaded. */
public final class ConfigLoader {
    public static final ConfigLoader instance = new ConfigLoader();

    public interface Listener {
        void onLoaded();
    }
}
