package unnamed;

import android.widget.LinearLayout;

/**
 * Stops loop pad 1, 300 ms after a tap on it while it plays.
 */
public final class StopPlaybackRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;

    public StopPlaybackRunnable(LoopPadActivity fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        fragment.stopLoop(layout);
    }
}
