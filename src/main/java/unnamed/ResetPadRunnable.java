/*
 * Carries a fragment and a pad number and, when run, calls resetOtherPads(pad). It holds no delay
 * itself, so the timing depends on where it is posted.
 */
package unnamed;

/**
 * 300 ms after a tap on loop pad {@code pad} (1-20), the other pads of its group lose their highlight.
 */
public final class ResetPadRunnable implements Runnable {
    public final LoopPageFragment fragment;
    public final int pad;

    public ResetPadRunnable(LoopPageFragment fragment, int pad) {
        this.fragment = fragment;
        this.pad = pad;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(pad);
    }
}
