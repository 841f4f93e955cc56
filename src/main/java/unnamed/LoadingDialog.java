/*
 * Sets itself up fully in the constructor, so a caller only needs show() and dismiss().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/** A spinner shown for the moment before a full-screen ad appears. */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key does not close it, so the code that shows it must dismiss it.
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
