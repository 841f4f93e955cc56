/*
 * Dispatcher that builds one TaskScheduler from its constructor arguments and sends every
 * dispatched block to it with the default task context, without using the given execution context.
 */
package unnamed

open class ExecutorDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    schedulerName: String,
    idleWorkerKeepAliveNs: Long
) : CloseableDispatcher() {
    var scheduler = TaskScheduler(
        corePoolSize,
        maxPoolSize,
        schedulerName,
        idleWorkerKeepAliveNs
    )

    final override fun dispatch(context: ExecutionContext, block: Runnable) {
        scheduler.dispatch(block, SchedulerTaskContexts.defaultContext, false)
    }
}
