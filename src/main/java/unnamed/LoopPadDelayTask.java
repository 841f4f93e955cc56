package unnamed;

/**
 * 300 ms after a tap on loop pad 6 (kind 0) or 14 (kind 1), the other pads of its group lose their
 * highlight.
 */
public final class LoopPadDelayTask implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public LoopPadDelayTask(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(kind == 0 ? 6 : 14);
    }
}
