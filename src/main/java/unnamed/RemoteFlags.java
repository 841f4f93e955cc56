/*
 * Reads a boolean from remote_fill. A key stored there as a long or string makes getBoolean throw
 * ClassCastException, so only keys with true or false values belong here.
 */
package unnamed;

import android.content.Context;

/**
 * A remote-config flag by key, as the splash screen stored it in remote_fill after fetching and
 * activating (the fetched value, or the default from remote_config_defaults). A key never
 * stored is off.
 */
public final class RemoteFlags {

    public static boolean isEnabled(Context context, String key) {
        return context.getSharedPreferences("remote_fill", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
