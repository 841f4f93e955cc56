package unnamed;

/** Takes Events that were held back until it subscribed. */
public interface EventDispatcher {
    void handle(Event event);

    static void dispatchCachedEvent(EventDispatcher dispatcher, Event event) {
        dispatcher.handle(event);
    }
}
