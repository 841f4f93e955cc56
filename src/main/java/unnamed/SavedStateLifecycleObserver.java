/*
 * Lifecycle observer that sets the owner's f flag true on ON_START and false on ON_STOP; every
 * other event leaves the flag as it was.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class SavedStateLifecycleObserver implements androidx.lifecycle.g {
    public final androidx.savedstate.a owner;

    public SavedStateLifecycleObserver(androidx.savedstate.a owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, Lifecycle.Event event) {
        androidx.savedstate.a registry = this.owner;
        if (event == Lifecycle.Event.ON_START) {
            registry.f = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.f = false;
        }
    }
}
