package unnamed;

import androidx.annotation.NonNull;

/**
 * Provider that hands its instance to subscribers, chaining those that subscribe before the
 * instance is set.
 */
public final class SwappableProvider<T> implements CallbackPayload<T>, DeferredComponentListener<T> {

    public static final FeatureToggleListener INITIAL_LIST = new FeatureToggleListener(6);
    public static final UninitializedSentinel UNINITIALIZED = new UninitializedSentinel();

    public DeferredComponentListener.Callback<T> provider;

    public volatile CallbackPayload<T> instance;

    public SwappableProvider(FeatureToggleListener provider, CallbackPayload instance) {
        this.provider = provider;
        this.instance = instance;
    }

    /**
     * Notifies the listener with the instance now, or once it is set.
     */
    @Override
    public final void subscribe(@NonNull DeferredComponentListener.Callback<T> listener) {
        // The fast path reads the volatile field once without locking. The lock is taken only
        // while the instance is unset.
        CallbackPayload localInstance = this.instance;
        if (localInstance != UNINITIALIZED) {
            listener.onProvided(localInstance);
        } else {
            synchronized (this) {
                // Re-read under the lock, since the instance may have been set after the first
                // read. The listener is chained while it is still unset, and otherwise called
                // outside the lock.
                localInstance = instance;
                if (localInstance == UNINITIALIZED) {
                    provider = new MultiCallbackAdapter(provider, listener);
                    return;
                }
            }
            listener.onProvided(localInstance);
        }
    }

    /**
     * Returns the value of the current instance.
     */
    @Override
    public final T get() {
        return instance.get();
    }
}
