package unnamed;

/**
 * 300 ms after a tap on loop pad 19 (kind 6), the other pads of its group lose their highlight.
 */
public final class ToolbarRefreshTask implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public ToolbarRefreshTask(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(19);
    }
}
