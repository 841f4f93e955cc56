/*
 * When run, asks the app-open manager again for the splash app-open ad. It passes a one-entry list
 * of ad unit ids read from resources, the flag true and the splash callback.
 */
package unnamed;

import com.amazic.ads.util.AppOpenManager;
import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.splash.SplashScreenActivity;

import java.util.ArrayList;
import java.util.List;

/** Back on the splash screen: asks again for the splash app-open ad, shown as soon as it loads. */
public final class ShowAppOpenRunnable implements Runnable {
    public final AppOpenManager manager;
    public final SplashScreenActivity activity;
    public final SplashAppOpenCallback callback;

    public ShowAppOpenRunnable(AppOpenManager manager, SplashScreenActivity activity, SplashAppOpenCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The list holds only the open_splash id, so a single unit is requested.
        List<String> ids = new ArrayList<>();
        ids.add(activity.getString(R.string.open_splash));
        manager.k(activity, ids, true, callback);
    }
}
