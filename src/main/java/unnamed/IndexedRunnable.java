package unnamed;

/**
 * 300 ms after a tap on loop pad 15 (kind 5), the other pads of its group lose their highlight.
 */
public final class IndexedRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public IndexedRunnable(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(15);
    }
}
