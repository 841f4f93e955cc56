/*
 * Gives read access to a message holding a single double value.
 */
package unnamed;

public interface ValueOrBuilder extends ProtoMessageOrBuilder {
   @Override
   com.google.protobuf.v0 getDefaultInstanceForType();

   double getValue();

   @Override
   boolean isInitialized();
}
