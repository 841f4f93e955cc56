package unnamed;

import android.widget.LinearLayout;

/**
 * Stops loop pad 7 (kind 0), 300 ms after a tap on it while it plays.
 */
public final class StopPlayback7Runnable implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;

    public StopPlayback7Runnable(LoopPadActivity fragment, LinearLayout layout, int kind) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        fragment.stopLoop(layout);
    }
}
