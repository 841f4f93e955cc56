/*
 * Holds a loaded event's row id, context and record unchanged. SqlEventStore.loadEvents creates
 * one per row, and the getters only return what the constructor received.
 */
package unnamed;

/** A StoredEvent with its three values. */
public final class StoredEventValue extends StoredEvent {
    private final long id;
    private final EventContext context;
    private final EventRecord event;

    public StoredEventValue(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public EventContext getContext() {
        return context;
    }

    @Override
    public EventRecord getEvent() {
        return event;
    }
}
