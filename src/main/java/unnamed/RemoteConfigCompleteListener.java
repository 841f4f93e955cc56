/*
 * Copies the merged remote values into remote_fill as typed preferences, then moves the splash on
 * to consent, whether the fetch succeeded or failed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quatanix.djay.musicmaker.kt.ui.splash.SplashScreenActivity;

import java.util.Map;

/**
 * End of the splash's fetch and activate, whether it worked or not: every remote-config value
 * (active, else default) is stored in remote_fill, where RemoteFlags and the ad settings read
 * it (flags as booleans, numbers as longs), then the splash goes on to consent.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final SplashScreenActivity activity;

    public RemoteConfigCompleteListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (!task.isSuccessful()) {
            Log.w("FirebaseRemoteConfig", "Fetch and activate failed; defaults and earlier values stay.", task.getException());
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("remote_fill", Context.MODE_PRIVATE).edit();
        // getInstance must already have been initialized. Keys are only added or replaced here, so
        // keys from earlier runs that are gone from the config stay in remote_fill.
        for (Map.Entry<String, String> entry : RemoteConfigClient.getInstance().getAll().entrySet()) {
            String value = entry.getValue();
            // Typed by content: TRUE becomes boolean true, 30 becomes long 30, and 1.5 fails
            // Long.parseLong and is kept as a string.
            if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                editor.putBoolean(entry.getKey(), Boolean.parseBoolean(value));
            } else {
                try {
                    editor.putLong(entry.getKey(), Long.parseLong(value));
                } catch (NumberFormatException e) {
                    editor.putString(entry.getKey(), value);
                }
            }
        }
        // apply updates memory at once and writes to disk later, so reads during requestConsent
        // already see the new values.
        editor.apply();
        activity.requestConsent();
    }
}
