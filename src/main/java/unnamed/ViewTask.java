package unnamed;

import android.widget.LinearLayout;

/**
 * Stops loop pad 13 (kind 5), 300 ms after a tap on it while it plays.
 */
public final class ViewTask implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;

    public ViewTask(int kind, LoopPadActivity fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        fragment.stopLoop(layout);
    }
}
