/*
 * Forwards the position of each finger that goes down on the touch view to activeMode, so the
 * stage can swap modes without changing this listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity;

/**
 * Touch listener of the stage's touch_view: every finger that goes down is handed, with its
 * position, to the stage's active mode.
 */
public final class PositionListener implements View.OnTouchListener {
    public final KTStageActivity activity;

    public PositionListener(KTStageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // getActionIndex picks the finger that just went down. Its coordinates are cut to int:
            // (120.7, 40.2) gives onSelected(120, 40).
            int index = event.getActionIndex();
            this.activity.activeMode.onSelected((int) event.getX(index), (int) event.getY(index));
        }
        // Returning true for every event keeps the gesture's later events coming here, including
        // further finger downs.
        return true;
    }
}
