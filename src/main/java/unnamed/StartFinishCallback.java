package unnamed;

/**
 * Paired notifications for the start and the end of an operation.
 */
public interface StartFinishCallback {
  void onStart();

  /**
   * @param connectionResult The result it finished with.
   */
  void onFinish(Result connectionResult);
}
