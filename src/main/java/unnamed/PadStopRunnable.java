package unnamed;

import android.widget.LinearLayout;

/**
 * Stops loop pad 12 (kind 1), 300 ms after a tap on it while it plays.
 */
public final class PadStopRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;

    public PadStopRunnable(LoopPadActivity fragment, LinearLayout layout, int kind) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        fragment.stopLoop(layout);
    }
}
