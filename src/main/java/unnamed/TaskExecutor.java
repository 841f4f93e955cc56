/*
 * Logs a failed task's exception under the TaskExecutor tag. A Worker keeps its owning executor,
 * so a failure can go to that owner's handleException, which subclasses may override.
 */
package unnamed;

import android.util.Log;

/** Owner of background tasks: a task's exception goes to handleException instead of its thread. */
public class TaskExecutor {
    public void handleException(Exception e) {
        Log.e("TaskExecutor", "Task failed", e);
    }

    /** The completion side of a scheduled task. */
    public interface TaskCallback {
    }

    /** A callback whose failures are handled by the executor that owns it. */
    public static class Worker implements TaskCallback {
        public final TaskExecutor owner;

        public Worker(TaskExecutor owner) {
            this.owner = owner;
        }
    }
}
