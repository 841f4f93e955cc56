/*
 * Passes focus changes to the popup controller. Every change stores the flag and refreshes state,
 * and a loss of focus also collapses the popup and clears its dirty flag.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final PopupController owner;

    public FocusChangeListener(PopupController popupController) {
        this.owner = popupController;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PopupController popupController = this.owner;
        popupController.hasFocus = hasFocus;
        popupController.refreshState();
        if (!hasFocus) {
            popupController.setExpanded(false);
            popupController.popupDirty = false;
        }
    }
}
