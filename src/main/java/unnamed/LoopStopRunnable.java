package unnamed;

import android.widget.LinearLayout;

/**
 * Stops loop pad 4 (kind 0) or 9 (kind 1), 300 ms after a tap on it while it plays.
 */
public final class LoopStopRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;

    public LoopStopRunnable(LoopPadActivity fragment, LinearLayout layout, int kind) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        fragment.stopLoop(layout);
    }
}
