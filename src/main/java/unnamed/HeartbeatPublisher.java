/*
 * Decides on each call whether a heartbeat is due and, when it is, records today's use date in a
 * HeartbeatStore. checkAndUpdate returns 3 when a heartbeat is due and 1 otherwise. The user-agent
 * and heartbeat work runs on the given executor only when the device is connected. Offline,
 * getUserAgent yields an empty string and the heartbeat send does nothing.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatPublisher implements HeartbeatChecker, HeartbeatApi {
    public final Executor executor;
    public final Set<HeartbeatInfo> heartbeatInfos;
    public final DeferredComponent<HeartbeatStore> heartbeatProvider;
    public final Context appContext;
    public final DeferredComponent<UserAgentProvider> publisherProvider;

    public HeartbeatPublisher(final Context context, final String s, final Set<HeartbeatInfo> set, final DeferredComponent<UserAgentProvider> publisherProvider, final Executor executor) {
        // Each get() builds a new HeartbeatStore from the captured context and string; nothing
        // here caches the store between calls.
        this.heartbeatProvider = new DeferredComponent<HeartbeatStore>() {
            public final HeartbeatStore get() {
                return new HeartbeatStore(context, s);
            }
        };
        this.heartbeatInfos = set;
        this.executor = executor;
        this.publisherProvider = publisherProvider;
        this.appContext = context;
    }

    @NonNull
    @Override
    public synchronized final int checkAndUpdate() {
        final long currentTimeMillis = System.currentTimeMillis();
        final HeartbeatStore heartbeatStore = this.heartbeatProvider.get();
        final boolean shouldSendHeartbeat;
        synchronized (heartbeatStore) {
            shouldSendHeartbeat = heartbeatStore.shouldSendHeartbeat(currentTimeMillis);
        }
        if (shouldSendHeartbeat) {
            synchronized (heartbeatStore) {
                // The date comes from a fresh clock reading rather than currentTimeMillis above.
                // It is committed synchronously under last-used-date and then also passed to
                // saveLastUsedDate.
                final String formatDate = heartbeatStore.formatDate(System.currentTimeMillis());
                heartbeatStore.prefs.edit().putString("last-used-date", formatDate).commit();
                heartbeatStore.saveLastUsedDate(formatDate);
            }
            return 3;
        }
        return 1;
    }

    @Override
    public final Task<String> getUserAgent() {
        boolean connected = ConnectivityUtils.isConnected(appContext);
        if (!connected) {
            // Offline, the Task completes at once with an empty string and UserAgentCallable is
            // never run.
            return Tasks.forResult("");
        }
        return Tasks.call(executor, new UserAgentCallable(this));
    }

    public final void sendHeartbeatInBackground() {
        // With no heartbeat infos or no connection the result is an already-complete null Task; on
        // all three paths the Task is not returned to the caller.
        if (heartbeatInfos.size() <= 0) {
            Tasks.forResult(null);
        } else if (!ConnectivityUtils.isConnected(appContext)) {
            Tasks.forResult(null);
        } else {
            Tasks.call(executor, new ConfigCallable(this, 0));
        }
    }

    public HeartbeatPublisher() {
        // throw null raises NullPointerException, so this constructor always fails and instances
        // must come from the five-argument one.
        throw null;
    }
}
