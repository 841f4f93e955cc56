package unnamed;

import android.widget.LinearLayout;

/**
 * Starts loop pad 14 (kind 1) again, 300 ms after the tap, when it was the last pad of its group and
 * is not playing.
 */
public final class LoopStartRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;
    public final String path;

    public LoopStartRunnable(LoopPadActivity fragment, LinearLayout layout, String path, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.path = path;
    }

    @Override
    public final void run() {
        fragment.startLoop(layout, path);
    }
}
