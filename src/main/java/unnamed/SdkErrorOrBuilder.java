/*
 * Read access to a message's list of Sdk$SDKError entries, by index, by count or as the whole
 * list.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import java.util.List;

public interface SdkErrorOrBuilder extends ProtoMessageOrBuilder {
    @Override
    com.google.protobuf.v0 getDefaultInstanceForType();

    Sdk$SDKError getErrors(int index);

    int getErrorsCount();

    List<Sdk$SDKError> getErrorsList();

    @Override
    boolean isInitialized();
}
