/*
 * Holds the request type for intents queued until a bound service takes them; each request carries
 * its own task source.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Intents waiting for a bound service to take them. */
public final class ServiceConnectionQueue {

    /** One intent and the task its sender waits on. */
    public static final class BindRequest {
        public final Intent intent;
        /**
         * Each request gets its own source, so each sender's Task completes independently.
         */
        public final TaskCompletionSource<Void> resultSource = new TaskCompletionSource<>();

        public BindRequest(Intent intent) {
            this.intent = intent;
        }
    }
}
