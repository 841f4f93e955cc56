package unnamed;

import android.widget.LinearLayout;

/**
 * Starts loop pad 4 (kind 0), 300 ms after the tap, whether it is new to its group or was stopped.
 */
public final class LoopResumeRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;
    public final String path;

    public LoopResumeRunnable(LoopPadActivity fragment, LinearLayout layout, String path, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.path = path;
    }

    @Override
    public final void run() {
        fragment.startLoop(layout, path);
    }
}
