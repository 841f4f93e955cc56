/*
 * One Runnable type carries a kind number and up to two objects. run switches on the kind, casts
 * the objects and performs one deferred job. The jobs include saving a string preference,
 * notifying a load listener, running a task under a given thread priority and policy, and settling
 * a TaskCompletionSource from a computed result. Other kinds forward to library helpers. Kinds 0
 * to 7 have their own branches, and any other value takes the default branch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.unity3d.services.ads.operation.show.ShowOperationState;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                com.applovin.exoplayer2.b.g.a.d((com.applovin.exoplayer2.b.g.a) this.first, (Exception) this.second);
                return;
            }
            case 1: {
                com.applovin.exoplayer2.d.g.a.e((com.applovin.exoplayer2.d.g.a) this.first, (com.applovin.exoplayer2.d.g) this.second);
                return;
            }
            case 2: {
                com.applovin.exoplayer2.l.w.a((com.applovin.exoplayer2.l.w) this.first, (com.applovin.exoplayer2.l.w.b) this.second);
                return;
            }
            case 3: {
                String key = (String) this.first;
                final String value = (String) this.second;
                // When the guard reports the prefs class as disabled, the write is skipped
                // entirely.
                if (CrashGuard.isDisabled(UserDataPrefs.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(key, "$key");
                    Intrinsics.checkNotNullParameter(value, "$value");
                    // The store is initialised lazily on first use, before its SharedPreferences
                    // field is read.
                    if (!UserDataPrefs.initialized.get()) {
                        UserDataPrefs.INSTANCE.initStore();
                    }
                    SharedPreferences sharedPreferences = UserDataPrefs.sharedPreferences;
                    if (sharedPreferences != null) {
                        // apply() queues the write asynchronously instead of blocking, unlike
                        // commit().
                        sharedPreferences.edit().putString(key, value).apply();
                        return;
                    } else {
                        // A null prefs field after initialisation throws here. The catch below
                        // hands this, and any other throwable, to the guard instead of letting it
                        // propagate.
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                } catch (Throwable error) {
                    CrashGuard.handleThrowable(UserDataPrefs.class, error);
                    return;
                }
            }
            case 4: {
                ConfigLoader.LoadListener listener = (ConfigLoader.LoadListener) this.first;
                listener.onSuccess();
                return;
            }
            case 5: {
                ThreadSettings threadSettings = (ThreadSettings) this.first;
                Runnable runnable = (Runnable) this.second;
                // The priority and the optional StrictMode policy are set on the current thread
                // before the wrapped runnable runs. They cover the runnable and stay on the thread
                // afterward.
                android.os.Process.setThreadPriority(threadSettings.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 6: {
                ResultTask callable = (ResultTask) this.first;
                TaskCompletionSource task = (TaskCompletionSource) this.second;
                try {
                    // The computed value completes the task, and an Exception from compute fails
                    // it instead. An Error is not caught and leaves the task unsettled.
                    task.setResult(callable.compute());
                    return;
                } catch (Exception e) {
                    task.setException(e);
                    return;
                }
            }
            case 7: {
                ShowOperationState state = (ShowOperationState) this.first;
                String placementId = (String) this.second;
                ShowOperationState.b(state, placementId);
                return;
            }
            default: {
                // Any kind beyond 7 passes both objects to a library helper.
                com.vungle.ads.b.a((com.vungle.ads.b) this.first, (AnimationFrame) this.second);
                return;
            }
        }
    }
}
