package unnamed;

import android.widget.LinearLayout;

/**
 * Starts loop pad 10 again (its own MyLoopMusic/r_loop10.mp3), 300 ms after the tap, when it was the
 * last pad of its group and is not playing.
 */
public final class PadLayoutTask implements Runnable {
    public final LoopPadActivity fragment;
    public final LinearLayout layout;

    public PadLayoutTask(LoopPadActivity fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        fragment.startLoop(layout, null);
    }
}
