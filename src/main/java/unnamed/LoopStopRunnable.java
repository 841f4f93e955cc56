/*
 * Defers LoopPageFragment.stopLoop for one pad layout, so the stop can be posted to run later. All
 * three constructors end in the same two fields, and run() does nothing but stop.
 */
package unnamed;

import android.widget.LinearLayout;

/**
 * Stops a loop pad, 300 ms after a tap on it while it plays (pads 1, 4, 6, 7, 9, 12, 13, 16 and 19).
 */
public final class LoopStopRunnable implements Runnable {
    public final LoopPageFragment fragment;
    public final LinearLayout layout;

    public LoopStopRunnable(LoopPageFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    /**
     * Whatever the int is, the instance behaves like one built by the two-argument constructor.
     * run() always stops the layout.
     */
    public LoopStopRunnable(LoopPageFragment fragment, LinearLayout layout, int kind) {
        this(fragment, layout);
    }

    public LoopStopRunnable(int kind, LoopPageFragment fragment, LinearLayout layout) {
        this(fragment, layout);
    }

    @Override
    public final void run() {
        fragment.stopLoop(layout);
    }
}
