/*
 * Moves the splash screen on to the language screen when its app-open ad ends or cannot be shown.
 * A second report of either kind does nothing, so the screen opens at most once.
 */
package unnamed;

import com.quatanix.djay.musicmaker.kt.ui.splash.SplashScreenActivity;

/** The splash app-open ad's outcome: the splash goes on to the language screen, once. */
public final class SplashAppOpenCallback extends AdCallback {
    public final SplashScreenActivity activity;
    public boolean proceeded;

    public SplashAppOpenCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNextAction() {
        if (proceeded) {
            return;
        }
        // Set before the call, so a report that arrives while the language screen opens is already
        // ignored.
        proceeded = true;
        SplashScreenActivity.openLanguageScreen(activity);
    }

    @Override
    public void onAdFailedToShow() {
        onNextAction();
    }
}
