package unnamed;

import android.widget.LinearLayout;

/**
 * Loads and loops loop pad 16 (its own MyLoopMusic/r_loop16.mp3), 300 ms after the tap, when another
 * pad of its group was playing.
 */
public final class LoopPadStartTask implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;

    public LoopPadStartTask(LoopPadActivity fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        fragment.startLoop(layout, null);
    }
}
