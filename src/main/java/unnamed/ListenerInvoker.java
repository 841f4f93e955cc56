package unnamed;

/**
 * Kind 0 forwards each event to q and any other kind forwards it to I. Both receive the target and
 * the event cast to com.applovin.exoplayer2.a.b.
 */
public final class ListenerInvoker implements com.applovin.exoplayer2.l.p.a {
    public final int kind;
    public final com.applovin.exoplayer2.a.b.a target;

    public ListenerInvoker(com.applovin.exoplayer2.a.b.a target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                com.applovin.exoplayer2.a.a.q(this.target, (com.applovin.exoplayer2.a.b) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a.I(this.target, (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }
}
