/*
 * dispatchCachedEvent only passes the event on to the given dispatcher's handle.
 */
package unnamed;

/** Takes events that were held back until it subscribed. */
public interface EventDispatcher {
    void handle(Object event);

    static void dispatchCachedEvent(EventDispatcher dispatcher, Object event) {
        dispatcher.handle(event);
    }
}
