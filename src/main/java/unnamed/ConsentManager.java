/*
 * Holds an activity and a flag for whether consent was shown, and reads the stored purpose
 * consents from the app's default shared preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentManager {
    public final Activity activity;
    public final AtomicBoolean consentShown = new AtomicBoolean(false);

    public interface Callback {
    }

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public static boolean hasConsent(Context context) {
        String purposeConsents = context.getSharedPreferences(
                        context.getPackageName() + "_preferences",
                        Context.MODE_PRIVATE)
                .getString("IABTCF_PurposeConsents", "");
        // A missing or empty string counts as consent. Otherwise only a leading '1' does, so
        // "0110" returns false.
        return purposeConsents.isEmpty() || String.valueOf(purposeConsents.charAt(0)).equals("1");
    }
}
