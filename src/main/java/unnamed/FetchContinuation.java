/*
 * Chained after the task that loads the last fetched snapshot. then() either passes that snapshot
 * on or builds a new one from the defaults and stores it through handler.f. A cached snapshot
 * counts only if its task succeeded and its age is within the interval.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

/**
 * Fetch step: the last fetched values while they are younger than the minimum fetch interval,
 * else a new fetch. No config server is served here, so a fetch receives the default values.
 */
public final class FetchContinuation implements Continuation<ConfigSnapshot, Task<ConfigSnapshot>> {
    public final RemoteConfigClient.FetchHandler handler;
    public final long minimumInterval;
    public final Map<String, String> headers;

    public FetchContinuation(RemoteConfigClient.FetchHandler handler, long minimumInterval, Map<String, String> headers) {
        this.handler = handler;
        this.minimumInterval = minimumInterval;
        this.headers = headers;
    }

    @Override
    public Task<ConfigSnapshot> then(Task<ConfigSnapshot> cachedFetch) {
        long now = System.currentTimeMillis();
        // A failed task counts as having no snapshot, which forces a new fetch.
        ConfigSnapshot cached = cachedFetch.isSuccessful() ? cachedFetch.getResult() : null;
        // minimumInterval is in seconds. At 43200, a snapshot fetched 11 hours ago is reused and
        // one fetched 13 hours ago is replaced; an age of exactly the interval also fetches,
        // because the check is strictly less than.
        if (cached != null && now - cached.fetchTime.getTime() < minimumInterval * 1000L) {
            return Tasks.forResult(cached);
        }
        Log.d("FirebaseRemoteConfig", "Fetching with headers " + headers);
        ConfigSnapshot defaults = RemoteConfigClient.getInstance().defaultsCache.load();
        // With no stored defaults, the new snapshot gets an empty configs object.
        JSONObject configs = defaults == null ? new JSONObject() : defaults.configs;
        handler.h.a.edit().putLong("last_fetch_time_in_millis", now).apply();
        // A new snapshot carries the current time, no experiments, empty metadata and template
        // version 0, and the result is whatever handler.f.put returns.
        return handler.f.put(new ConfigSnapshot(configs, new Date(now), new JSONArray(), new JSONObject(), 0L));
    }
}
