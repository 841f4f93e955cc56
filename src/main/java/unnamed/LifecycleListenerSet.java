/*
 * Records whether the owner is started or destroyed and forwards each lifecycle event to
 * registered listeners. The WeakHashMap-backed set holds listeners weakly, so one that nothing
 * else references can drop out. Each event sets the state first, then calls every listener in the
 * list from CollectionUtils.getSnapshot rather than walking the set directly.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleNotifier {
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean started;
    public boolean destroyed;

    @Override
    public final void addListener(@NonNull LifecycleListener listener) {
        this.listeners.add(listener);
        // A new listener is brought up to date at once: destroyed takes precedence over started,
        // and a listener added before any start gets onStop.
        if (this.destroyed) {
            listener.onDestroy();
        } else if (this.started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public final void removeListener(@NonNull LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    public final void onDestroy() {
        // destroyed is never cleared, so any listener added afterwards gets onDestroy on
        // registration.
        this.destroyed = true;
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) CollectionUtils.getSnapshot(this.listeners)) {
            listener.onDestroy();
        }
    }

    public final void onStart() {
        this.started = true;
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) CollectionUtils.getSnapshot(this.listeners)) {
            listener.onStart();
        }
    }

    public final void onStop() {
        this.started = false;
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) CollectionUtils.getSnapshot(this.listeners)) {
            listener.onStop();
        }
    }
}
