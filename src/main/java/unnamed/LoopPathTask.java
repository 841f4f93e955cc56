package unnamed;

import android.widget.LinearLayout;

/**
 * Loads and loops loop pad 10 (kind 3), 300 ms after the tap, when another pad of its group was
 * playing.
 */
public final class LoopPathTask implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;
    public final String path;

    public LoopPathTask(LoopPadActivity fragment, LinearLayout layout, String path, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.path = path;
    }

    @Override
    public final void run() {
        fragment.startLoop(layout, path);
    }
}
