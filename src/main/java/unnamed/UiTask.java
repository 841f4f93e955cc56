/*
 * Runs one small deferred job on a target object, chosen by kind: updating a popup controller's
 * showing state, signalling a listener that the UI is ready, executing a pending task or
 * refreshing a state holder.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UiTask implements Runnable {

    public final int kind;
    public final Object target;

    public UiTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PopupController controller = (PopupController) this.target;
                boolean showing = controller.autoCompleteView.isPopupShowing();
                // updatePopupState is called before the field is overwritten, so during that call
                // popupShowing still holds the previous value.
                controller.updatePopupState(showing);
                controller.popupShowing = showing;
                break;
            }
            case 1: {
                com.ironsource.mediationsdk.testSuite.c.a listener = (com.ironsource.mediationsdk.testSuite.c.a) this.target;
                Intrinsics.checkNotNullParameter(listener, "$uiLifeCycleListener");
                listener.onUIReady();
                break;
            }
            case 2:
                TaskHelper.execute((PendingTask) this.target);
                break;
            // Every kind above 2 lands here.
            default:
                StateHolder$Helper.refresh((StateHolder) this.target);
                return;
        }
    }
}
