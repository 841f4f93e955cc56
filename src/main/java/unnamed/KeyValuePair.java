/*
 * A mutable pair of string fields, both of which start as null.
 */
package unnamed;

public final class KeyValuePair {
    public String key;
    public String value;
}
