package unnamed;

/**
 * 300 ms after a tap on loop pad 9 (kind 0), the other pads of its group lose their highlight.
 */
public final class UiUpdateRunnable implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public UiUpdateRunnable(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(9);
    }
}
