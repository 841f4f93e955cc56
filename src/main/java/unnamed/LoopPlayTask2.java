package unnamed;

import android.widget.LinearLayout;

/**
 * Loads and loops loop pad 19 (kind 0), 300 ms after the tap, when another pad of its group was
 * playing.
 */
public final class LoopPlayTask2 implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;
    public final String path;

    public LoopPlayTask2(LoopPadActivity fragment, LinearLayout layout, String path, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.path = path;
    }

    @Override
    public final void run() {
        fragment.startLoop(layout, path);
    }
}
