/*
 * Read-only view of a protobuf service descriptor: its name as text or bytes, its options, and its
 * method list with count and indexed access; hasName and hasOptions tell whether those optional
 * fields are set.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos$MethodDescriptorProto;
import com.google.protobuf.DescriptorProtos$ServiceOptions;

import java.util.List;

public interface ServiceDescriptorOrBuilder extends ProtoMessageOrBuilder {
    @Override
    com.google.protobuf.v0 getDefaultInstanceForType();

    /**
     * Valid indexes run from 0 to getMethodCount() minus 1.
     */
    DescriptorProtos$MethodDescriptorProto getMethod(int i);

    int getMethodCount();

    List<DescriptorProtos$MethodDescriptorProto> getMethodList();

    String getName();

    ByteString getNameBytes();

    DescriptorProtos$ServiceOptions getOptions();

    boolean hasName();

    boolean hasOptions();

    @Override
    boolean isInitialized();
}
