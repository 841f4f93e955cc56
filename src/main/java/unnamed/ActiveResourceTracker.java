/*
 * Keeps a keyed registry of engine resources in use, holding each one only through a weak
 * reference so the garbage collector can reclaim it. Every reference is registered with one
 * ReferenceQueue, and the constructor starts a ReferenceCleanupTask on a single background thread
 * built by ResourceThreadFactory. onReferenceCleared drops the map entry for a cleared reference
 * and, when that reference kept its underlying Resource, hands a new EngineResource to the
 * listener after leaving the lock. Both map updates run under this tracker's monitor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ActiveResourceTracker {
    public EngineResource.ResourceListener listener;
    /**
     * Maps each Key to its ActiveRef; this raw map is read and written only inside blocks
     * synchronized on this tracker.
     */
    public final HashMap activeResources = new HashMap();
    /**
     * Each ActiveRef is registered here, so the collector enqueues it once its EngineResource is
     * no longer strongly reachable.
     */
    public final ReferenceQueue<EngineResource<?>> referenceQueue = new ReferenceQueue<>();
    /**
     * ActiveRef keeps the underlying Resource only when this flag and the resource's cacheable
     * flag are both true.
     */
    public final boolean retainResource = false;
    public final Executor executor = Executors.newSingleThreadExecutor(new ResourceThreadFactory());

    public ActiveResourceTracker() {
        executor.execute(new ReferenceCleanupTask(this));
    }

    public final synchronized void activate(Key key, EngineResource<?> engineResource) {
        ActiveRef newRef = new ActiveRef(key, engineResource, this.referenceQueue, this.retainResource);
        // A key that is already present is replaced; the displaced ref loses both its Resource and
        // its referent, so it no longer keeps either one reachable.
        ActiveRef activeRef = (ActiveRef) this.activeResources.put(key, newRef);
        if (activeRef != null) {
            activeRef.resource = null;
            activeRef.clear();
        }
    }

    public final void onReferenceCleared(@NonNull ActiveRef activeRef) {
        Resource<?> resource;
        synchronized (this) {
            this.activeResources.remove(activeRef.key);
            // Nothing reaches the listener unless the ref was cacheable and still holds its
            // Resource; either way the map entry is already gone.
            if (!activeRef.cacheable || (resource = activeRef.resource) == null) {
                return;
            }
        }
        // Handed to the listener outside the lock.
        EngineResource engineResource = new EngineResource<>(resource, true, false, activeRef.key, this.listener);
        this.listener.onResourceRemoved(activeRef.key, engineResource);
    }

    /**
     * Adds a strong link to the underlying Resource to the weak reference, so that Resource can
     * outlive the EngineResource wrapper that was collected.
     */
    public static final class ActiveRef extends WeakReference<EngineResource<?>> {
        public final Key key;

        @Nullable
        public Resource<?> resource;
        public final boolean cacheable;

        public ActiveRef(@NonNull Key key, @NonNull EngineResource<?> engineResource, @NonNull ReferenceQueue<? super EngineResource<?>> referenceQueue, boolean retain) {
            super(engineResource, referenceQueue);
            CrashDirectories.checkNotNull(key);
            this.key = key;
            Resource<?> resource;
            if (engineResource.isCacheable && retain) {
                resource = engineResource.resource;
                CrashDirectories.checkNotNull(resource);
            } else {
                resource = null;
            }
            this.resource = resource;
            this.cacheable = engineResource.isCacheable;
        }
    }
}
