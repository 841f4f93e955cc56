package unnamed;

import android.widget.LinearLayout;

/**
 * Stops loop pad 6 (kind 0), 300 ms after a tap on it while it plays.
 */
public final class PadStopTask implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;

    public PadStopTask(LoopPadActivity fragment, LinearLayout layout, int kind) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        fragment.stopLoop(layout);
    }
}
