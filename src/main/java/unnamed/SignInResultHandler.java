/*
 * Lets a caller send a result intent to a handler that completes the given task source; the static
 * helper just forwards to the instance method.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Reads a sign-in result from the intent that brought it and completes the waiting task. */
public interface SignInResultHandler {
    void handleIntent(Intent data, TaskCompletionSource<?> result);

    static void handleIntent(SignInResultHandler handler, Intent data, TaskCompletionSource<?> result) {
        handler.handleIntent(data, result);
    }
}
