/*
 * Two-way task where mode picks the action. Mode 0 wraps task and listener in a RunnableWrapper
 * with mode 3 and hands it to the owner's executor. Any other mode passes the three objects as
 * files to FileOps.processFiles.
 */
package unnamed;

import java.io.File;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object task;
    public final Object listener;

    public TaskRunnable(Object owner, Object task, Object listener, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object listener = this.listener;
        Object task = this.task;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                ((ExecutorOwner) owner).executor.execute(new RunnableWrapper(3, (Runnable) task, (TaskExecutor.TaskCallback) listener));
                return;
            default:
                FileOps.processFiles((File) owner, (File) task, (File) listener);
                return;
        }
    }
}
