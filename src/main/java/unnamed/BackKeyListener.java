package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final LoopPageFragment owner;

    public BackKeyListener(LoopPageFragment loopPadActivity) {
        this.owner = loopPadActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        LoopPageFragment loopPadActivity = this.owner;
        Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
        // A press sends a down and an up, and only the up releases.
        // Returning false lets the event go on to the activity, whose onBackPressed leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            loopPadActivity.releaseResources();
            return false;
        }
        return false;
    }
}
