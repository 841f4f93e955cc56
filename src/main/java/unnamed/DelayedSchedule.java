/*
 * A Schedulable that runs a callable once, after a fixed delay, on the owner's scheduler, and
 * reports to a listener supplied when it is scheduled.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedSchedule implements TaskExecutor.Schedulable {
    public final Callable task;
    public final long delayMillis;
    public final TimeUnit unit;
    public final ExecutorOwner scheduler;

    public DelayedSchedule(
            final ExecutorOwner scheduler,
            Callable task,
            long delayMillis,
            TimeUnit unit) {
        this.scheduler = scheduler;
        this.task = task;
        this.delayMillis = delayMillis;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(TaskExecutor.ResultHandler listener) {
        // The task is wrapped with the owner and listener so the result reaches the listener. The
        // delay is counted in unit, not necessarily in milliseconds.
        SubmitCallable callable = new SubmitCallable(scheduler, task, listener);
        return scheduler.scheduler.schedule(callable, delayMillis, unit);
    }
}
