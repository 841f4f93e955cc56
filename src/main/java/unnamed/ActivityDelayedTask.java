package unnamed;

/**
 * 300 ms after a tap on loop pad 10 (kind 5), the other pads of its group lose their highlight.
 */
public final class ActivityDelayedTask implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public ActivityDelayedTask(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(10);
    }
}
