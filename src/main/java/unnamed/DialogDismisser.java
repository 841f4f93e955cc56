/*
 * Dismisses the ad manager's loading dialog when run, but only if it is showing and the activity
 * is not destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public final class DialogDismisser implements Runnable {
    public final Activity activity;
    public final AdManager adManager;

    public DialogDismisser(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog dialog = adManager.loadingDialog;
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            adManager.loadingDialog.dismiss();
        }
    }
}
