/*
 * Immutable: withPriority returns a new context with the same backendName instead of changing this
 * one, so variants at other priorities can be made from a shared context.
 */
package unnamed;

/** Where stored events go (the backend's name) and at what priority. */
public final class EventContext {
    public final String backendName;
    private final EventPriority priority;

    public EventContext(String backendName, EventPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public EventPriority getPriority() {
        return priority;
    }

    public EventContext withPriority(EventPriority priority) {
        return new EventContext(backendName, priority);
    }
}
