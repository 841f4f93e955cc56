/*
 * An abstract event with a timestamp and a check that subclasses implement.
 */
package unnamed;

/** An event that carries the time it happened; validate() checks it before the time is read. */
public abstract class TimestampEvent {
    public abstract long getTimestamp();

    public abstract void validate();
}
