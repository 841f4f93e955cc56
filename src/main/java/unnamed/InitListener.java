/*
 * The callback for the end of the Mobile Ads start-up; its only effect is one debug log line.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs when the ads SDK has finished starting. */
public final class InitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Logs the status's string form under the tag Admob at debug level.
        Log.d("Admob", "MobileAds initialized: " + status);
    }
}
