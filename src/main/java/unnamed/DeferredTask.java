/*
 * Runs one of three deferred jobs chosen by type, casting its three stored objects to whatever
 * that job needs. Type 1 records an app install event at most once per application id, using a
 * timestamp in private SharedPreferences as the marker. Type 0 and all other values hand the
 * objects straight to library callbacks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import java.io.Serializable;

public final class DeferredTask
      implements Runnable {

	public final int type;
	/**
	 * Holds a different object for each type, like the other two fields; for type 1 it is the
	 * Context.
	 */
	public final Object context;
	public final Object prefsName;
	public final Serializable payload;

	public DeferredTask(
			Object context,
			Object prefsName,
			Serializable payload,
			int type
	) {
		this.type = type;
		this.context = context;
		this.prefsName = prefsName;
		this.payload = payload;
	}

	@Override
	public void run() {
		switch (type) {

			case 0:
				com.applovin.exoplayer2.d.g.a.a(
						(com.applovin.exoplayer2.d.g.a) context,
						(com.applovin.exoplayer2.d.g) prefsName,
						(Exception) payload
				);
				break;
			case 1:
				Context ctx = (Context) context;
				String prefName = (String) prefsName;
				String appId = (String) payload;

				// When the install tracker is disabled, the job ends without logging or marking
				// anything.
				if (CrashGuard.isDisabled(InstallTracker.class)) {
					return;
				}

				try {
					Intrinsics.checkNotNullParameter(ctx, "$context");
					SharedPreferences prefs =
							ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);

					// For example, application id "123" gives the key "pingForOnDevice123".
					String key =
							Intrinsics.stringPlus(
									"pingForOnDevice",
									appId
							);

					// The install event is sent only once per application id
					if (prefs.getLong(key, 0L) == 0L) {

						EventLogger logger = EventLogger.INSTANCE;

						if (!CrashGuard.isDisabled(EventLogger.class)) {
							try {
								Intrinsics.checkNotNullParameter(appId, "applicationId");

								logger.logEvent(
										EventLogger.EventType.MOBILE_APP_INSTALL,
										appId,
										EventDefaults.EMPTY
								);

							} catch (Throwable t) {
								// A logging failure is reported but does not stop the marker write
								// below, so the event is not retried on a later run.
								CrashGuard.report(EventLogger.class, t);
							}
						}

						SharedPreferences.Editor editor = prefs.edit();
						// The stored value is the current time in milliseconds, which is nonzero,
						// so the zero check above skips every later run for this id.
						editor.putLong(key, System.currentTimeMillis());
						editor.apply();
					}
				} catch (Throwable t) {
					CrashGuard.report(InstallTracker.class, t);
				}
				break;
			default:
				LoadOperationState.b(
						(LoadOperationState) context,
						(UnityAds.UnityAdsLoadError) prefsName,
						(String) payload
				);
				break;
		}
	}
}
