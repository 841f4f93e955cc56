/*
 * Deferred removal: running it unregisters the stored RecreateLifecycleCallbacks from the stored
 * Application. Both are fixed at construction, so the task can be posted now and run later.
 */
package unnamed;

import android.app.Application;

public final class ActivityCallbackUnregister implements Runnable {
    public final ActivityRecreateCompat.RecreateLifecycleCallbacks mLifecycleCallbacks;
    public final Application mRequestCallback;

    public ActivityCallbackUnregister(Application application, ActivityRecreateCompat.RecreateLifecycleCallbacks callbacks) {
        this.mRequestCallback = application;
        this.mLifecycleCallbacks = callbacks;
    }

    @Override
    public final void run() {
        this.mRequestCallback.unregisterActivityLifecycleCallbacks(this.mLifecycleCallbacks);
    }
}
