package unnamed;

/**
 * Receives emitted events.
 */
public interface EventObserver {

  /**
   * Called when an event is emitted.
   *
   * @param event an emitted event.
   */
  void onEvent(Event event);

}
