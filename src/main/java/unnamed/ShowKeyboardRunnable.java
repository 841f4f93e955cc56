/*
 * Focus is requested before the keyboard is shown, so the keyboard opens for the view now holding
 * input; the context comes from the holder rather than the host.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the input view of a {@link DialogAdapterHost} and shows the soft keyboard for it.
 */
public final class ShowKeyboardRunnable implements Runnable
{
    public ShowKeyboardRunnable(DialogAdapterHost host, DialogAdapterHost.ContextHolder holder)
    {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final void run()
    {
        host.inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) holder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case focus is still taken but no keyboard
        // appears.
        if (imm != null) {
            imm.showSoftInput(host.inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final DialogAdapterHost host;
    public final DialogAdapterHost.ContextHolder holder;
}
