/*
 * Gives read access to a message's list of SDK metrics, either as a count, by index or as the
 * whole list.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKMetric;

import java.util.List;

public interface SdkMetricsOrBuilder extends ProtoMessageOrBuilder {
   @Override
   com.google.protobuf.v0 getDefaultInstanceForType();

   Sdk$SDKMetric getMetrics(int index);

   int getMetricsCount();

   List<Sdk$SDKMetric> getMetricsList();

   @Override
   boolean isInitialized();
}
