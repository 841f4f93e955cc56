/*
 * Three button kinds, with ordinals POSITIVE 0, NEUTRAL 1 and NEGATIVE 2.
 */
package unnamed;

public enum ButtonType {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
