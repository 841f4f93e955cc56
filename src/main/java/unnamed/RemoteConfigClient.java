/*
 * Process-wide remote config. initialize makes one instance on the application context, which
 * opens three ConfigCache files (defaults, activate, fetch) and a FetchHandler with its own
 * metadata file. getAll merges the defaults and activate caches into text values for
 * RemoteConfigCompleteListener. Each cache reads its JSON from SharedPreferences once, keeps it in
 * memory, and put writes through to storage.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The app's remote config: the default, fetched and active values, each in its own cache kept in
 * storage, and the fetch settings. Created by BaseApplication on start.
 */
public final class RemoteConfigClient {
    /**
     * Stays null until initialize runs. getInstance returns it as it is, so a caller that comes
     * first gets null.
     */
    private static RemoteConfigClient instance;

    public final Context context;
    /** Where cache reads and writes and the fetch steps run: at once, on the calling thread. */
    public final Executor executor = ImmediateExecutor.INSTANCE;
    public final ConfigCache defaultsCache;
    public final ConfigCache activatedCache;
    public final FetchHandler fetchHandler;

    private RemoteConfigClient(Context context) {
        this.context = context;
        this.defaultsCache = new ConfigCache(context, "defaults", executor);
        this.activatedCache = new ConfigCache(context, "activate", executor);
        this.fetchHandler = new FetchHandler(context, new ConfigCache(context, "fetch", executor), executor);
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            // The application context outlives any activity that calls this, and a second call
            // keeps the first instance.
            instance = new RemoteConfigClient(context.getApplicationContext());
        }
    }

    public static synchronized RemoteConfigClient getInstance() {
        return instance;
    }

    /** Every key with its value as text: the active value where there is one, else the default. */
    public Map<String, String> getAll() {
        Map<String, String> values = new HashMap<>();
        // Defaults load before activated values, so put overwrites a shared key. Default x=5 with
        // activated x=7 gives 7, while a key found only in defaults keeps its default.
        for (ConfigSnapshot snapshot : new ConfigSnapshot[]{defaultsCache.load(), activatedCache.load()}) {
            if (snapshot == null) {
                continue;
            }
            Iterator<String> keys = snapshot.configs.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns numbers and booleans into text, which
                // RemoteConfigCompleteListener parses back into types.
                values.put(key, snapshot.configs.optString(key));
            }
        }
        return values;
    }

    /** One set of values, kept in its own SharedPreferences file so it outlives the process. */
    public static final class ConfigCache {
        private final SharedPreferences storage;
        private final Executor executor;
        private ConfigSnapshot current;
        private boolean loaded;

        public ConfigCache(Context context, String name, Executor executor) {
            // Each cache name gets its own file, such as frc_defaults, so the three caches never
            // overwrite each other.
            this.storage = context.getSharedPreferences("frc_" + name, Context.MODE_PRIVATE);
            this.executor = executor;
        }

        /** The stored values, read from storage the first time; null when none were stored. */
        public synchronized ConfigSnapshot load() {
            if (!loaded) {
                // loaded is set before parsing, so a stored value that fails to parse is not tried
                // again. current stays null, and later calls return null without reading storage.
                loaded = true;
                String json = storage.getString("config", null);
                try {
                    current = json == null ? null : ConfigSnapshot.fromJson(json);
                } catch (JSONException e) {
                    Log.e("FirebaseRemoteConfig", "Stored config could not be read.", e);
                }
            }
            return current;
        }

        public Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
            return Tasks.call(executor, () -> {
                synchronized (this) {
                    // Storage is written before the in-memory snapshot, under the same lock that
                    // load takes, so a concurrent load sees either the old snapshot or the new
                    // one.
                    storage.edit().putString("config", snapshot.toJson()).commit();
                    current = snapshot;
                    loaded = true;
                }
                return snapshot;
            });
        }

        /** The stored values, read on the cache's executor. */
        public Task<ConfigSnapshot> c() {
            // c wraps load in a Task that the cache's executor runs.
            return Tasks.call(executor, this::load);
        }
    }

    /**
     * Fetches values. Members keep the names the splash screen reads them by: h the fetch
     * metadata, i the custom headers of fetch requests, f the fetched values, c_3 the executor
     * the fetch steps run on.
     */
    public static final class FetchHandler {
        public final Metadata h;
        /**
         * Starts empty and is filled by callers. It is a plain HashMap with no locking.
         */
        public final Map<String, String> i = new HashMap<>();
        public final ConfigCache f;
        public final Executor c_3;

        public FetchHandler(Context context, ConfigCache fetched, Executor executor) {
            this.h = new Metadata(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
            this.f = fetched;
            this.c_3 = executor;
        }
    }

    /** The fetch settings and the last fetch time, in storage a. */
    public static final class Metadata {
        public final SharedPreferences a;

        public Metadata(SharedPreferences storage) {
            this.a = storage;
        }
    }
}
