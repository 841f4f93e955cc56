/*
 * Runnable that logs the work spec's id under the scheduler's tag, then hands the spec to the
 * scheduler's delegate to schedule, on whatever thread runs it.
 */
package unnamed;

public final class ScheduleWorkRunnable implements Runnable {
    public final WorkScheduler scheduler;
    public final WorkSpec workSpec;

    public ScheduleWorkRunnable(final WorkScheduler scheduler, final WorkSpec workSpec) {
        this.scheduler = scheduler;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        WorkLogger.get().log(WorkScheduler.TAG, String.format("Scheduling work %s", this.workSpec.id));
        this.scheduler.delegate.schedule(this.workSpec);
    }
}
