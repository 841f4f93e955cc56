package unnamed;

import android.widget.LinearLayout;

/**
 * Stops loop pad 16 (kind 2), 300 ms after a tap on it while it plays.
 */
public final class LoopPadSwitchTask implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;

    public LoopPadSwitchTask(LoopPadActivity fragment, LinearLayout layout, int kind) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        fragment.stopLoop(layout);
    }
}
