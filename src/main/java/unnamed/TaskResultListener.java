/*
 * Serves three Task callbacks and casts target to a different type in each: a ListenerRegistry for
 * onResult, FirebaseMessaging for onSuccess and a RemoteConfig for then. A target of the wrong
 * type throws ClassCastException in that method. onSuccess schedules an immediate sync when
 * auto-init is on, something is pending and no sync is running. then waits for two config tasks
 * before activation.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TaskResultListener implements ResultCallback, OnSuccessListener, SuccessContinuation {
    public final Object target;

    @Override
    public final void onResult(Bundle result) {
        ((ListenerRegistry) this.target).secondary.onResult(result);
    }

    public TaskResultListener(Object result) {
        this.target = result;
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        InstanceIdService instanceIdService = (InstanceIdService) obj;
        FirebaseMessaging.a autoInit = firebaseMessaging.g;
        boolean autoInitEnabled;
        synchronized (autoInit) {
            autoInit.a();
            Boolean bool = autoInit.c;
            // A null stored Boolean falls back to j(); both reads happen inside the lock after a()
            // runs.
            autoInitEnabled = bool != null ? bool.booleanValue() : autoInit.this$0.a_4.j();
        }
        if (autoInitEnabled && instanceIdService.pendingStore.nextPending() != null) {
            boolean syncing;
            synchronized (instanceIdService) {
                syncing = instanceIdService.syncing;
            }
            if (syncing) {
                return;
            }
            instanceIdService.scheduleSync(0L);
        }
    }

    @Override
    public final Task then(Object obj) {
        RemoteConfig remoteConfig = (RemoteConfig) this.target;
        Task<ConfigSnapshot> taskC = remoteConfig.first.get();
        Task<ConfigSnapshot> taskC2 = remoteConfig.second.get();
        // whenAllComplete finishes after both tasks end, even if one of them fails, and
        // ActivationContinuation receives both tasks to inspect.
        return Tasks.whenAllComplete((Task<?>[]) new Task[]{taskC, taskC2}).continueWithTask(remoteConfig.executor, new ActivationContinuation(remoteConfig, taskC, taskC2));
    }
}
