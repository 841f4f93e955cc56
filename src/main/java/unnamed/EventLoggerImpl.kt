/*
 * Both values live in the companion, so all code shares one single-thread scheduled executor and
 * one flush mode, which starts at AUTO.
 */
package unnamed

import java.util.concurrent.ScheduledThreadPoolExecutor

/** Shared state of app event logging: its background thread and when queued events are flushed. */
class EventLoggerImpl {
    companion object {
        @JvmField
        val backgroundExecutor = ScheduledThreadPoolExecutor(1)

        var flushBehavior = FlushBehavior.AUTO
    }
}
