package unnamed;

/**
 * 300 ms after a tap on loop pad 7 (kind 1), the other pads of its group lose their highlight.
 */
public final class ResetLoopRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public ResetLoopRunnable(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(7);
    }
}
