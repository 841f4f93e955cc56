/*
 * Callable that, when called, submits task with resultHandler to the owner's executorService
 * inside a TaskWrapper of kind 3, and returns what submit returns without waiting for the task.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SubmitCallable implements Callable {
    public final ExecutorOwner executor;
    public final Callable task;
    public final TaskExecutor.TaskCallback resultHandler;

    @Override
    public final Object call() {
        return executor.executorService.submit(new TaskWrapper(3, task, resultHandler));
    }

    public SubmitCallable(ExecutorOwner executor, Callable task, TaskExecutor.TaskCallback resultHandler) {
        this.executor = executor;
        this.task = task;
        this.resultHandler = resultHandler;
    }
}
