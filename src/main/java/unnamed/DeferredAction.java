/*
 * Packs one of three deferred calls into a Runnable so it can be handed off and run later. The
 * constructor stores a selector and two untyped arguments, and run casts them to whatever the
 * chosen branch expects: kind 0 makes an exoplayer call, kind 1 runs a billing query, and any
 * other kind logs an event.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

/**
 * Runnable whose {@code kind} selects which deferred call it makes.
 */
public final class DeferredAction implements Runnable
{
    public DeferredAction(int kind, Object p, Object q)
    {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public final void run()
    {
        switch (kind) {
            case 0:
                com.applovin.exoplayer2.d.g.a.c((com.applovin.exoplayer2.d.g.a) p,
                        (com.applovin.exoplayer2.d.g) q);
                break;
            case 1:
                BillingTracker this_ = (BillingTracker) p;
                Runnable callback = (Runnable) q;
                // When CrashGuard reports the tracker as disabled, the query is skipped entirely.
                if (CrashGuard.isDisabled(BillingTracker.class)) {
                    break;
                }
                try {
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    Intrinsics.checkNotNullParameter(callback, "$queryPurchaseHistoryRunnable");
                    // A fresh ArrayList copy of items is passed, so the query works on a snapshot
                    // rather than the live list.
                    this_.runQuery(new ArrayList<>(this_.items), callback);
                }
                catch (Throwable th) {
                    // Any throwable from the query goes to CrashGuard instead of escaping run.
                    CrashGuard.handleThrowable(BillingTracker.class, th);
                }
                break;
            // Every kind other than 0 and 1 lands here, so p and q must be Strings or the casts
            // throw ClassCastException.
            default:
                String queriedEvent = (String) p;
                String buttonText = (String) q;
                Intrinsics.checkNotNullParameter(queriedEvent, "$queriedEvent");
                Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
                EventLogger2.Companion.logEvent(queriedEvent, buttonText, new float[0]);
                break;
        }
    }

    public final int kind;
    public final Object p, q;
}
