/*
 * Removes a completion source from its owner's pending collection once the task it watches
 * completes, with the owner's lock held.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCleanupListener implements OnCompleteListener {
    public final ServiceConnectionState owner;
    public final TaskCompletionSource completionSource;

    public TaskCleanupListener(ServiceConnectionState owner, TaskCompletionSource completionSource) {
        this.owner = owner;
        this.completionSource = completionSource;
    }

    @Override
    public void onComplete(Task task) {
        ServiceConnectionState serviceConnectionState = this.owner;
        TaskCompletionSource completionSource = this.completionSource;
        // OnCompleteListener fires on success, failure and cancellation alike, so the entry is
        // dropped in every outcome; the lock guards pending against other code that locks the same
        // object.
        synchronized (serviceConnectionState.lock) {
            serviceConnectionState.pending.remove(completionSource);
        }
    }
}
