package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Activate step: the fetched values become the active ones when they are newer; the result says
 * whether anything changed.
 */
public final class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    public final RemoteConfigClient client;

    public ActivateContinuation(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        ConfigSnapshot fetched = client.fetchHandler.f.load();
        ConfigSnapshot active = client.activatedCache.load();
        if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
            return Tasks.forResult(false);
        }
        return client.activatedCache.put(fetched).continueWith(client.executor, task -> task.isSuccessful());
    }
}
