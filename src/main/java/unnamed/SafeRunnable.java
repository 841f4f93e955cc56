/*
 * Subclasses put their work in execute. run calls it and catches any Exception, passing it to
 * errorCallback when one was given and dropping it otherwise. Throwables that are not Exceptions
 * still propagate out of run.
 */
package unnamed;

import androidx.annotation.Nullable;

public abstract class SafeRunnable implements Runnable {
    @Nullable
    public final SessionCallback errorCallback;

    public abstract void execute();

    public SafeRunnable() {
        this.errorCallback = null;
    }

    public SafeRunnable(@Nullable SessionCallback sessionCallback) {
        this.errorCallback = sessionCallback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            SessionCallback sessionCallback = this.errorCallback;
            if (sessionCallback != null) {
                sessionCallback.onError(e);
            }
        }
    }
}
