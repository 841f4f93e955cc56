/*
 * Contract for an object that produces a SerializedValue of itself.
 */
package unnamed;

public interface Serializer<T> {
    SerializedValue serialize();
}
