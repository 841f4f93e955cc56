/*
 * Dismisses the owner's loading dialog only if the dialog exists, is showing and its activity is
 * not destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class DialogDismissTask implements Runnable {
	public final AdManager adManager;
	public final Context context;

	public DialogDismissTask(AdManager adManager, Context context) {
		this.adManager = adManager;
		this.context = context;
	}

	@Override
	public final void run() {
		Dialog dialog = adManager.loadingDialog;
		// The context must be an Activity, or this cast throws.
		if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
			adManager.loadingDialog.dismiss();
		}
	}
}
