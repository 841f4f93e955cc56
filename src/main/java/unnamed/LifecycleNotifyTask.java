/*
 * Calls b() on each listener in the owner's h list. Iterating a CopyOnWriteArrayList walks a
 * snapshot, so changes to the list during the loop do not throw.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleNotifyTask implements Runnable {
    public com.ironsource.lifecycle.d owner;

    public LifecycleNotifyTask(com.ironsource.lifecycle.d dVar) {
        this.owner = dVar;
    }

    @Override
    public final void run() {
        for (com.ironsource.lifecycle.c listener : (CopyOnWriteArrayList<com.ironsource.lifecycle.c>) this.owner.h) {
            listener.b();
        }
    }
}
