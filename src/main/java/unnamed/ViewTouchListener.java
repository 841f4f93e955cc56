package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public final PopupController owner;

    public ViewTouchListener(PopupController popupController) {
        this.owner = popupController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PopupController popupController = this.owner;
        // A tap counts when the finger lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            long elapsed = System.currentTimeMillis() - popupController.lastTapTime;
            // A tap more than 300 ms after the previous one starts a new sequence.
            if (elapsed < 0 || elapsed > 300) {
                popupController.repeatTap = false;
            }
            // onTap sees repeatTap before it is set for the next tap.
            popupController.onTap();
            popupController.repeatTap = true;
            popupController.lastTapTime = System.currentTimeMillis();
            return false;
        }
        return false;
    }
}
