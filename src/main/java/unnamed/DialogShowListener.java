/*
 * Works as an OnShowListener because an AlertDialog's buttons exist only once the dialog is shown;
 * before that, getButton gives null.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.quatanix.djay.musicmaker.kt.R;

/** Gives a shown permission dialog's button the app's colour. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Activity activity;

    public DialogShowListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The cast expects android.app.AlertDialog. Any other dialog type passed here throws
     * ClassCastException.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.theme1_color));
    }
}
