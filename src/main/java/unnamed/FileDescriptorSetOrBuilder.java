/*
 * Read-only view of a protobuf message that holds a repeated list of file descriptor protos,
 * readable by index, by count or as a whole list.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos$FileDescriptorProto;

import java.util.List;

public interface FileDescriptorSetOrBuilder extends ProtoMessageOrBuilder {
    @Override
    com.google.protobuf.v0 getDefaultInstanceForType();

    DescriptorProtos$FileDescriptorProto getFile(int index);

    int getFileCount();

    List<DescriptorProtos$FileDescriptorProto> getFileList();

    @Override
    boolean isInitialized();
}
