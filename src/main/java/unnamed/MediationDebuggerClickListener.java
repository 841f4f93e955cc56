/*
 * Adapter that stores three untyped objects and passes them unchanged to one of two static
 * methods, depending on which interface is called. invoke passes its own argument along as a
 * fourth value, and onClick passes the clicked adapter and item.
 */
package unnamed;

public final class MediationDebuggerClickListener implements com.applovin.exoplayer2.l.p.a, com.applovin.impl.mediation.debugger.ui.d.d.a {
    public final Object target;
    public final Object network;
    public final Object config;

    public MediationDebuggerClickListener(Object target, Object network, Object config) {
        this.target = target;
        this.network = network;
        this.config = config;
    }

    @Override
    public final void invoke(Object ensuringConfig) {
        // Each field is cast to a different type in each method, so an instance built for one path
        // fails with ClassCastException on the other.
        com.applovin.exoplayer2.a.a.J((com.applovin.exoplayer2.a.b.a) target, (com.applovin.exoplayer2.h.j) network,
                (com.applovin.exoplayer2.h.m) config, (com.applovin.exoplayer2.a.b) ensuringConfig);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a adapter,
            com.applovin.impl.mediation.debugger.ui.d.c item) {
        com.applovin.impl.mediation.debugger.ui.a.c.a((com.applovin.impl.mediation.debugger.ui.a.c) target,
                (com.applovin.impl.sdk.o) network, (com.applovin.impl.mediation.debugger.b.a.a) config, adapter, item);
    }
}
