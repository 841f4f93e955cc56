/*
 * The two flush modes as an enum: AUTO has ordinal 0 and EXPLICIT_ONLY has 1.
 */
package unnamed;

/** When queued app events are flushed: by themselves (AUTO), or only when the app asks. */
public enum FlushBehavior {
    AUTO,
    EXPLICIT_ONLY
}
