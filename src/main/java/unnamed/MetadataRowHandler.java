/*
 * Gathers metadata rows into a caller-owned map, one set of entries per event id. The map is
 * filled in place and the handler returns nothing.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads event_metadata rows into a map from event id (column 0) to that event's name/value pairs,
 * whose name is in column nameColumn and value in the next one.
 */
public final class MetadataRowHandler implements SqlEventStore.DbFunction<Cursor, Void> {
    public final Map<Long, Set<SqlEventStore.MetadataEntry>> metadata;
    public final int nameColumn;

    public MetadataRowHandler(Map<Long, Set<SqlEventStore.MetadataEntry>> metadata, int nameColumn) {
        this.metadata = metadata;
        this.nameColumn = nameColumn;
    }

    @Override
    public Void apply(Cursor cursor) {
        // Reads from the cursor's current position to its end, and does not close the cursor.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<SqlEventStore.MetadataEntry> entries = metadata.get(eventId);
            // The first row for an id creates that id's set, and later rows with the same id add
            // to it. Ids already in the map keep their earlier entries.
            if (entries == null) {
                entries = new HashSet<>();
                metadata.put(eventId, entries);
            }
            // Example: with nameColumn 1, the name is read from column 1 and the value from column
            // 2.
            entries.add(new SqlEventStore.MetadataEntry(cursor.getString(nameColumn), cursor.getString(nameColumn + 1)));
        }
        return null;
    }
}
