package unnamed

interface Scheduler {

    /**
     * Schedules the specified [block] to run after [timeMillis] in the specified [context].
     *
     * Returns a handle of type [CancelHandle] for the scheduled block.
     */
    fun scheduleDelayed(
        timeMillis: Long,
        block: Runnable,
        context: ExecutionContext,
    ): CancelHandle

    /**
     * Resumes the given [continuation] after [timeMillis].
     */
    fun resumeAfter(timeMillis: Long, continuation: PendingContinuation)

    /**
     * Named companion, so callers can write Scheduler.schedule without holding a scheduler.
     */
    companion object SchedulerHelper {
        /**
         * Schedules the specified [block] on the default scheduler.
         */
        fun schedule(timeMillis: Long, block: Runnable, context: ExecutionContext): CancelHandle {
            // Every call uses the shared DefaultScheduler.instance.
            return DefaultScheduler.instance.scheduleDelayed(timeMillis, block, context)
        }
    }
}
