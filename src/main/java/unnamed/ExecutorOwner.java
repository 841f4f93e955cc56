/*
 * All three fields start null and are public and not final, so each must be set before a task that
 * needs it runs.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/** The executors a delegating scheduler runs its tasks on. */
public class ExecutorOwner {
    public Executor executor;
    public ExecutorService executorService;
    public ScheduledExecutorService scheduler;
}
