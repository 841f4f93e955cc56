/*
 * A read-only view of a stored event; StoredEventValue is the form that SqlEventStore builds.
 */
package unnamed;

/** An event as the SqlEventStore keeps it: its row id, its context and the event. */
public abstract class StoredEvent {
    public abstract long getId();

    public abstract EventContext getContext();

    public abstract EventRecord getEvent();
}
