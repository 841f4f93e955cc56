/*
 * Defers one of two actions on a loop pad layout, so the action can be posted to run later. The
 * stored kind picks the action: it either stops the loop or starts it with the stored path.
 */
package unnamed;

import android.widget.LinearLayout;

/**
 * 300 ms after a tap on a loop pad: loads and loops the pad's path (loop pads 15 and 18, when another
 * pad of their group was playing), or, built as (5, fragment, layout), stops loop pad 17 while it plays.
 */
public final class LoopStartTask implements Runnable {
    public final LoopPageFragment fragment;
    public final LinearLayout layout;
    public final String path;
    public final int kind;

    public LoopStartTask(LoopPageFragment fragment, LinearLayout layout, String path, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.path = path;
        this.kind = kind;
    }

    public LoopStartTask(int kind, LoopPageFragment fragment, LinearLayout layout) {
        // Takes kind first to tell it apart from the four-argument form, and always leaves path
        // null.
        this(fragment, layout, null, kind);
    }

    @Override
    public final void run() {
        // Only kind 5 stops the loop. Kind 0 and every other value start it with path, so a task
        // built with the second constructor and a kind other than 5 starts with a null path.
        if (kind == 5) {
            fragment.stopLoop(layout);
        } else {
            fragment.startLoop(layout, path);
        }
    }
}
