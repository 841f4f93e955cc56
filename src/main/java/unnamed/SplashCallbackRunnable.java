/*
 * Run later from a handler, it dismisses the ad manager's loading dialog only if a dialog is still
 * showing and its activity is still alive.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/** Closes the loading dialog a while after the splash went on while its ad shows. */
public final class SplashCallbackRunnable implements Runnable {
    public final AdManager manager;
    public final Activity activity;

    public SplashCallbackRunnable(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Read at run time, not when the runnable was posted, so the dialog current at that moment
        // is the one closed.
        Dialog dialog = manager.loadingDialog;
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
