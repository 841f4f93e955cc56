package unnamed;

/**
 * 300 ms after a tap on loop pad 4 (kind 0), the other pads of its group lose their highlight.
 */
public final class DelayedUpdateRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public DelayedUpdateRunnable(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(4);
    }
}
