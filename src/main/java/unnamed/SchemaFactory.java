/*
 * Builds a protobuf schema for the given message class.
 */
package unnamed;

public interface SchemaFactory {
    <T> com.google.protobuf.e1<T> createSchema(Class<T> cls);
}
