package unnamed;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * App events waiting to be flushed. A flush hands every stored event to EventLogger, at once when
 * more than eventThreshold are stored, else from the scheduled flushTask.
 */
public final class AppEventQueue {
    public static final String TAG = "AppEventQueue";
    public static final int eventThreshold = 100;
    public static final AppEventStore eventStore = new AppEventStore();
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static volatile ScheduledFuture<?> scheduledFlush;
    public static final Runnable flushTask = () -> {
        scheduledFlush = null;
        flush(FlushReason.TIMER);
    };

    public static void flush(FlushReason reason) {
        Map<AccessTokenAppId, SessionEventList> events = eventStore.takeAll();
        Log.d(TAG, "Flushing app events: " + reason);
        for (Map.Entry<AccessTokenAppId, SessionEventList> entry : events.entrySet()) {
            EventLogger.INSTANCE.logEvent(EventLogger.Type.CUSTOM_APP_EVENTS, entry.getKey().applicationId, entry.getValue());
        }
    }
}
