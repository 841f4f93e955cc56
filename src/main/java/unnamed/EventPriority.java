/*
 * Declaration order sets the ordinals: DEFAULT is 0, VERY_LOW is 1 and HIGHEST is 2.
 */
package unnamed;

/** Priority of stored events; a load takes the asked priority first, then the others in this order. */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
