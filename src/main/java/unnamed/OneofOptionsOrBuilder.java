/*
 * Read accessors for a message with an optional name, as a String or ByteString, and optional
 * OneofOptions, each with a has check.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos;

public interface OneofOptionsOrBuilder extends ProtoMessageOrBuilder {
  @Override
  com.google.protobuf.v0 getDefaultInstanceForType();

  boolean hasName();
  String getName();
  ByteString
      getNameBytes();

  boolean hasOptions();
  DescriptorProtos.OneofOptions getOptions();

  @Override
  boolean isInitialized();
}
