/*
 * The two causes of a flush: the queued-event count reaching a threshold, or a timer firing.
 */
package unnamed;

/** Why queued app events were flushed. */
public enum FlushReason {
    EVENT_THRESHOLD,
    TIMER
}
