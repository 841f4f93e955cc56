/*
 * Only groups two nested single-method interfaces, Callback and Forwarder, which both receive the
 * ready DeferredComponent. The outer interface declares nothing itself.
 */
package unnamed;

/** A component that arrives later: what hears of it when it does. */
public interface DeferredComponentListener {

    /** Hears that the native crash component is ready. */
    interface Callback {
        void onNativeComponentReady(DeferredComponent component);
    }

    /** Passes a ready component on to whoever waits for it. */
    interface Forwarder {
        void forward(DeferredComponent component);
    }
}
