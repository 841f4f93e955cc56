/*
 * onClick is empty, so this listener takes taps and does nothing with them.
 */
package unnamed;

import android.view.View;

/** Takes the taps on the rename dialog's name field, which only the keyboard edits. */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
