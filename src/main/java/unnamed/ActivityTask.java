package unnamed;

/**
 * 300 ms after a tap on loop pad 13 (kind 2), the other pads of its group lose their highlight.
 */
public final class ActivityTask implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public ActivityTask(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(13);
    }
}
