package unnamed;

/**
 * 300 ms after a tap on loop pad 17 (kind 4), the other pads of its group lose their highlight.
 */
public final class ActivityCallback implements Runnable {
    public final LoopPadActivity fragment;
    public final int kind;

    public ActivityCallback(LoopPadActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.resetOtherPads(17);
    }
}
