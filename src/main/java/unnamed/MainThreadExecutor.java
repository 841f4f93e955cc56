/*
 * An Executor that runs each task on the Looper of the handler it wraps.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs each task on the handler's thread (the main thread for MainThreadExecutors). */
public final class MainThreadExecutor implements Executor {
    public final Handler handler;

    public MainThreadExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        // On the handler's own thread the task runs at once and in step with the caller. From any
        // other thread it is queued behind messages already posted.
        if (handler.getLooper().isCurrentThread()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
