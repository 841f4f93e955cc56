package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final LoopPadActivity owner;

    public BackKeyListener(LoopPadActivity loopPadActivity) {
        this.owner = loopPadActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        LoopPadActivity loopPadActivity = this.owner;
        int index = LoopPadActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
        // Key code 4 is KEYCODE_BACK. Returning false lets the event propagate after handleBack.
        if (keyCode == 4) {
            loopPadActivity.releaseResources();
            return false;
        }
        return false;
    }
}
