/*
 * Executor wrapper that hands each task to the delegate inside a LoggingTask. Any Exception thrown
 * by the task is logged under the tag "Executor" instead of reaching the delegate's thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SafeExecutor implements Executor {
   public final Executor delegate;

   public SafeExecutor(ExecutorService delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void execute(Runnable runnable) {
      this.delegate.execute(new LoggingTask(runnable));
   }

   // Runs a task and logs any exception instead of letting it escape.
   public static final class LoggingTask implements Runnable {
      public final Runnable task;

      public LoggingTask(Runnable task) {
         this.task = task;
      }

      @Override
      public final void run() {
         try {
            this.task.run();
         } catch (Exception e) {
            Logging.error("Executor", "Background execution failure.", e);
         }

      }
   }
}
