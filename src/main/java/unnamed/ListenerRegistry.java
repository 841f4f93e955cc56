/*
 * Holds a replaceable event source and result callback, starting with an empty source and an
 * AdAnalytics callback. The constructor subscribes a ListenerBridge that refers back to this
 * registry.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerRegistry {

	/**
	 * Volatile, so a replacement written on one thread is seen by readers on other threads.
	 */
	public volatile EventSource source;
	public volatile ResultCallback callback;
	public final ArrayList pending = new ArrayList();

	public ListenerRegistry(DeferredComponentListener<AnalyticsProvider> componentListener) {
		EmptyEventSource emptySource = new EmptyEventSource();
		AdAnalytics adAnalytics = new AdAnalytics();
		this.source = emptySource;
		this.callback = adAnalytics;

		((EventListenerImpl) componentListener).subscribe(
				new ListenerBridge(this)
		);
	}

}
