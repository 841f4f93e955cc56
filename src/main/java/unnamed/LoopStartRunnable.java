/*
 * Defers a call to LoopPageFragment.startLoop for one pad layout so the call can be posted to run
 * later. The layout and path are fixed at construction, and run() passes them on unchanged.
 */
package unnamed;

import android.widget.LinearLayout;

/**
 * Starts a loop pad's file (by default its own MyLoopMusic/r_loop<pad>.mp3) looping on its group's player,
 * after the pad's delay (pads 4, 10, 14, 16 and 19).
 */
public final class LoopStartRunnable implements Runnable {
    public final LoopPageFragment fragment;
    public final LinearLayout layout;
    public final String path;

    public LoopStartRunnable(LoopPageFragment fragment, LinearLayout layout, String path, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.path = path;
    }

    public LoopStartRunnable(LoopPageFragment fragment, LinearLayout layout) {
        // This constructor leaves path null, and that null is what run() hands to startLoop.
        this(fragment, layout, null, 0);
    }

    @Override
    public final void run() {
        fragment.startLoop(layout, path);
    }
}
