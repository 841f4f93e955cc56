/*
 * Executor whose execute and toString each throw NullPointerException on every call.
 */
package unnamed

import java.util.concurrent.Executor

class DirectExecutor : Executor
{
    override fun execute(command: Runnable)
    {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
