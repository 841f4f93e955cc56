package unnamed;

import java.util.ArrayList;

public final class ListenerRegistry {

	public volatile EventSource source;
	public volatile ResultCallback callback;
	public final ArrayList pending = new ArrayList();

	/**
	 * source and callback are assigned before the bridge subscribes, so the bridge never sees them
	 * unset.
	 */
	public ListenerRegistry(EventListener2<AnalyticsProvider> eventListener2) {
		EmptyEventSource emptySource = new EmptyEventSource();
		AdAnalytics adAnalytics = new AdAnalytics();
		this.source = emptySource;
		this.callback = adAnalytics;

		((EventListenerImpl) eventListener2).subscribe(
				new ListenerBridge(this)
		);
	}

}
