package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the input view of a {@link DialogAdapterHost} and shows the soft keyboard for it.
 */
public final class ShowKeyboardRunnable implements Runnable
{
    public ShowKeyboardRunnable(DialogAdapterHost p, DialogAdapterHost.ContextHolder q)
    {
        this.p = p;
        this.q = q;
    }

    @Override
    public final void run()
    {
        // The view must hold focus first, since showSoftInput only shows the keyboard for the
        // focused view.
        p.inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) q.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable, the view is focused but no keyboard appears.
        if (imm != null) {
            imm.showSoftInput(p.inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final DialogAdapterHost p;
    public final DialogAdapterHost.ContextHolder q;
}
