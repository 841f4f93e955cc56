/*
 * Defers a stop or a restart of one pad layout, chosen by a kind fixed at construction. run()
 * forwards to the fragment, and nothing is stored beyond the three fields.
 */
package unnamed;

import android.widget.LinearLayout;

/**
 * 300 ms after a tap on a loop pad: stops loop pad 2 (kind 1) while it plays, or, built without a
 * kind, starts loop pad 17 again when it was the last pad of its group and is not playing.
 */
public final class LoopStopTask implements Runnable {
    public final LoopPageFragment fragment;
    public final LinearLayout layout;
    public final int kind;

    public LoopStopTask(LoopPageFragment fragment, LinearLayout layout, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.kind = kind;
    }

    public LoopStopTask(LoopPageFragment fragment, LinearLayout layout) {
        this(fragment, layout, 0);
    }

    @Override
    public final void run() {
        // Only kind 1 stops the loop. The default kind 0 from the two-argument constructor, and
        // any other value, call startLoop with a null path.
        if (kind == 1) {
            fragment.stopLoop(layout);
        } else {
            fragment.startLoop(layout, null);
        }
    }
}
