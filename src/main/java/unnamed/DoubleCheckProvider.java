/*
 * Wraps a provider so that its value is computed once and then cached for all callers on all
 * threads. The UNINITIALIZED sentinel tells an empty cache from a cached null, and of avoids
 * wrapping a provider twice.
 */
package unnamed;

public final class DoubleCheckProvider<T> implements InstanceProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    /**
     * volatile lets the unsynchronized first read in get see a value published by another thread.
     */
    public volatile Object instance = UNINITIALIZED;
    public volatile InstanceProvider<T> delegate;

    public DoubleCheckProvider(InstanceFactory factory) {
        this.delegate = factory;
    }

    public static InstanceProvider of(InstanceFactory factory) {
        // Returns the argument unchanged when it already is a DoubleCheckProvider.
        return ((Object) factory instanceof DoubleCheckProvider) ? factory : new DoubleCheckProvider(factory);
    }

    public static void checkRecursion(Object obj, Object obj2) {
        // Passes when nothing was cached yet or when the same object came back.
        if ((obj != UNINITIALIZED) && obj != obj2) {
            StringBuilder sb = new StringBuilder();
            sb.append("Scoped provider was invoked recursively returning different results: ");
            sb.append(obj);
            sb.append(" & ");
            sb.append(obj2);
            sb.append(". This is likely due to a circular dependency.");
            throw new IllegalStateException(sb.toString());
        }
    }

    // Double-checked locking: the delegate is asked once, then dropped.
    @Override
    public final T get() {
        Object t = this.instance;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = this.instance;
                if (t == UNINITIALIZED) {
                    InstanceProvider<T> provider = this.delegate;
                    t = provider.get();
                    // Java locks are reentrant, so a delegate that called back into this provider
                    // may already have cached a value. A different result here throws.
                    checkRecursion(this.instance, t);
                    this.instance = t;
                    // Once instance is set, the delegate is never read again.
                    this.delegate = null;
                }
            }
        }
        return (T) t;
    }
}
