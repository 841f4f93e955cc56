package unnamed;

import androidx.annotation.NonNull;

/**
 * @param <ResultT> result type parameter which varies depending on the type of task.
 */
public interface TaskFailureListener<ResultT> {
  /**
   * Notification that the task has failed.
   */
  void onFailure(@NonNull TaskException e);
}
