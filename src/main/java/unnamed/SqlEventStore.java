/*
 * Reads stored events back out of SQLite so they can be sent. loadEvents queries the events table
 * for one backend and priority, walks the cursor through withCursor, which closes it whatever
 * happens, and wraps each row's id and timestamp with the caller's context as a StoredEventValue.
 * Config carries the batch size, DbFunction is the step type that withCursor runs, and
 * MetadataEntry holds one name/value pair.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Events kept in SQLite until they are sent: table events (_id, backend_name, priority,
 * timestamp_ms) and their name/value pairs in event_metadata (event_id, name, value).
 */
public final class SqlEventStore {
    public final Config config;

    public SqlEventStore(Config config) {
        this.config = config;
    }

    /** How many events one load takes at most. */
    public static final class Config {
        private final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }

        public int getLoadBatchSize() {
            return loadBatchSize;
        }
    }

    /** A step run on the database or on a cursor. */
    public interface DbFunction<T, R> {
        R apply(T input);
    }

    /** One name/value pair stored with an event. */
    public static final class MetadataEntry {
        public final String name;
        public final String value;

        public MetadataEntry(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /** At most limit events of the context's backend and priority, oldest first. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase database, EventContext context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        // Priority is matched by its enum ordinal written as text, and rows come sorted by _id,
        // which is insertion order. A limit of 50 becomes LIMIT 50, and when no rows match the
        // list is empty.
        Cursor cursor = database.query("events", new String[]{"_id", "timestamp_ms"}, "backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.getPriority().ordinal())}, null, null, "_id",
                String.valueOf(limit));
        withCursor(cursor, rows -> {
            while (rows.moveToNext()) {
                // Column 0 is _id and column 1 is timestamp_ms, in the order of the projection
                // above.
                events.add(new StoredEventValue(rows.getLong(0), context, new EventRecord(rows.getLong(1))));
            }
            return null;
        });
        return events;
    }

    /** Runs the function on the cursor and closes the cursor. */
    public static <T> T withCursor(Cursor cursor, DbFunction<Cursor, T> function) {
        // The finally block closes the cursor even when the function throws; the exception still
        // reaches the caller.
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
