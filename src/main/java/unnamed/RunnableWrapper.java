/*
 * Packs one of two deferred actions into a single Runnable, chosen by kind, with two untyped
 * arguments that each branch casts to the type it needs.
 */
package unnamed;

import android.widget.LinearLayout;

/**
 * Kind 4 stops loop pad 18 (first is the loop page, second the pad), 300 ms after a tap on it while
 * it plays. Kind 3 runs a task (first) for an executor, whose worker (second) hands a failure to the
 * executor that owns it.
 */
public final class RunnableWrapper implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableWrapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            ((LoopPageFragment) first).stopLoop((LinearLayout) second);
            return;
        }
        // Only kind 4 takes the loop-stop path. Every other kind, not just 3, runs first and
        // passes any Exception to the owner of the worker in second.
        try {
            ((Runnable) first).run();
        } catch (Exception e) {
            ((TaskExecutor.Worker) second).owner.handleException(e);
        }
    }
}
