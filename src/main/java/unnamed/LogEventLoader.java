/*
 * Object with two unrelated entry points that keep their inputs in three untyped fields, cast
 * differently by each, so an instance is built for one of them. apply reads cursor rows of key,
 * reason code and count into per-key lists and adds them to a builder. It then fills the builder's
 * time window, storage-size and last fields from the i22 store and returns a new gp. invoke
 * forwards the three fields plus the listener to the static N method.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.j.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LogEventLoader implements com.applovin.exoplayer2.l.p.a, i22.a {
    public final Object first;
    public final Object second;
    public final Object third;

    public LogEventLoader(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object obj) {
        i22 eventStore = (i22) this.first;
        Map map = (Map) this.second;
        gp.a builder = (gp.a) this.third;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(eventStore);
        // Each row supplies the key in column 0, a reason code in column 1 and a count in column
        // 2.
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int reasonCode = cursor.getInt(1);
            ra1.a reason = ra1.a.REASON_UNKNOWN;
            // Codes 1 to 6 map to named reasons; for example, 3 gives PAYLOAD_TOO_BIG. Code 0
            // stays REASON_UNKNOWN silently, while any other code, such as 9, is logged and also
            // becomes REASON_UNKNOWN.
            if (reasonCode != 0) {
                if (reasonCode == 1) {
                    reason = ra1.a.MESSAGE_TOO_OLD;
                } else if (reasonCode == 2) {
                    reason = ra1.a.CACHE_FULL;
                } else if (reasonCode == 3) {
                    reason = ra1.a.PAYLOAD_TOO_BIG;
                } else if (reasonCode == 4) {
                    reason = ra1.a.MAX_RETRIES_REACHED;
                } else if (reasonCode == 5) {
                    reason = ra1.a.INVALID_PAYLOD;
                } else if (reasonCode == 6) {
                    reason = ra1.a.SERVER_ERROR;
                } else {
                    db1.a("SQLiteEventStore", "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode));
                }
            }
            long eventCount = cursor.getLong(2);
            // Rows sharing a key append to one list in cursor order; for example, two rows for "k"
            // yield one list of two ra1 entries.
            if (!map.containsKey(string)) {
                map.put(string, new ArrayList());
            }
            ((List) map.get(string)).add(new ra1(eventCount, reason));
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            // Each list is wrapped read-only before it joins builder.b.
            List<ra1> unmodifiableList = Collections.unmodifiableList((List) entry.getValue());
            builder.b.add(new va1(str, unmodifiableList));
        }
        long now = eventStore.d.a();
        SQLiteDatabase db = eventStore.g();
        // The last-upload read runs inside a transaction that is always ended in finally, and it
        // is marked successful only if the query and its mapping complete.
        db.beginTransaction();
        zj2 lastUpload;
        try {
            lastUpload = (zj2) i22.m(db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new h22(now));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        builder.a = lastUpload;
        // Database size in bytes is page_count times page_size; for example, 200 pages of 4096
        // bytes give 819200.
        long simpleQueryForLong = eventStore.g().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.g().compileStatement("PRAGMA page_size").simpleQueryForLong();
        long maxSize = db0.a.b;
        builder.c = new fn0(new ae2(simpleQueryForLong, maxSize));
        builder.d = eventStore.g.get();
        // builder.b itself is also wrapped read-only when the gp is built.
        return new gp(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
    }

    @Override
    public final void invoke(Object listener) {
        com.applovin.exoplayer2.a.a.N((com.applovin.exoplayer2.a.b.a) this.first, (com.applovin.exoplayer2.h.ad) this.second, (h) this.third, (com.applovin.exoplayer2.a.b) listener);
    }
}
