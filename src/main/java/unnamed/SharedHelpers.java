/*
 * Pairs a success continuation that ends a task chain with an already finished Void task, and a
 * mapper from splash state numbers to log labels.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The step after a remote-config write or fetch that has nothing more to hand on; and the names
 * of the splash ad states for the log.
 */
public final class SharedHelpers implements SuccessContinuation<ConfigSnapshot, Void> {

    @Override
    public Task<Void> then(ConfigSnapshot unused) {
        // The snapshot is ignored; returning a completed task lets the chain finish at once.
        return Tasks.forResult(null);
    }

    /** 1 splash interstitial, 2 splash app-open ad, 3 no splash ad. */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "INTERSTITIAL";
            case 2:
                return "APP_OPEN";
            // State 3 and any unknown number both map to NONE.
            default:
                return "NONE";
        }
    }
}
