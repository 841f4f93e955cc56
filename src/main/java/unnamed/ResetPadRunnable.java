package unnamed;

/**
 * 300 ms after a tap on loop pad 12 (kind 2) or 18 (kind 6), the other pads of its group lose their
 * highlight.
 */
public final class ResetPadRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public ResetPadRunnable(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(kind == 2 ? 12 : 18);
    }
}
