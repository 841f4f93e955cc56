/*
 * Holds three untyped values, and what they mean depends on which interface method is called.
 * apply reads event rows from a cursor into EventRecord objects and appends them to a supplied
 * list. When a payload is not stored in the row, it is fetched from event_payloads. onFailure
 * receives a finished review-info task: on success it launches the in-app review flow, otherwise
 * it dismisses the rate dialog. invoke passes its three fields and its argument on to a library
 * call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;

import com.google.android.play.core.review.ReviewInfo;
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity;

import java.util.HashMap;
import java.util.List;

public final class BoundCallback implements com.applovin.exoplayer2.l.p.a, SqlEventStore.Callback, OnFailureListener {

    public final Object first;
    public final Object second;
    public final Object third;

    public BoundCallback(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public Object apply(Object obj) {
        SqlEventStore sqlEventStore = (SqlEventStore) this.first;
        List list = (List) this.second;
        EventSession eventSession = (EventSession) this.third;
        Cursor cursor = (Cursor) obj;
        sqlEventStore.getClass();
        // The cursor columns are read by position: 0 id, 1 name, 2 timestamp, 3 uptime, 4 payload
        // type, 5 inline bytes, 6 optional code and 7 inline flag. The query that made the cursor
        // must keep this order.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean inline = cursor.getInt(7) != 0;
            Event.Builder builder = new Event.Builder();
            builder.attributes = new HashMap();
            builder.setName(cursor.getString(1));
            builder.timestampMs = cursor.getLong(2);
            builder.uptimeMs = cursor.getLong(3);
            // A nonzero column 7 means the bytes are in column 5. Otherwise they come from
            // event_payloads rows for this id, ordered by sequence_num. In both branches, a null
            // type falls back to SqlEventStore.DEFAULT_TYPE.
            if (inline) {
                String string = cursor.getString(4);
                builder.addPayload(new EventPayload(string == null ? SqlEventStore.DEFAULT_TYPE : new EventType(string), cursor.getBlob(5)));
            } else {
                String string = cursor.getString(4);
                EventType eventType = string == null ? SqlEventStore.DEFAULT_TYPE : new EventType(string);
                Object readFirst = SqlEventStore.readFirst(sqlEventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, (String) null, (String) null, "sequence_num"), new ColumnReader(3));
                builder.addPayload(new EventPayload(eventType, (byte[]) readFirst));
            }
            // The code is left unset when column 6 is SQL NULL, so a missing code stays distinct
            // from 0.
            if (!cursor.isNull(6)) {
                builder.code = Integer.valueOf(cursor.getInt(6));
            }
            Event build = builder.build();
            list.add(new EventRecord(eventId, eventSession, build));
        }
        // Results go into the supplied list, so the return value is always null.
        return null;
    }

    @Override
    public void onFailure(TaskException task) {
        InAppReviewManager manager = (InAppReviewManager) this.first;
        Context context = (Context) this.second;
        HomeScreenActivity this$0 = (HomeScreenActivity) this.third;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Only a successful task carries a ReviewInfo. The context must be an Activity, or the
        // cast throws.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            TaskException flow = ((com.google.android.play.core.review.b) manager).a((Activity) context, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow\u2026iewInfo\n                )");
            flow.addOnCompleteListener(new ListenerBridge(this$0));
            return;
        }
        // When the task fails, menuRateDialog must already exist, or checkNotNull throws.
        Dialog dialog = this$0.menuRateDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public void invoke(Object obj) {
        com.applovin.exoplayer2.a.a.L((com.applovin.exoplayer2.a.b.a) this.first, (com.applovin.exoplayer2.h.j) this.second, (com.applovin.exoplayer2.h.m) this.third, (com.applovin.exoplayer2.a.b) obj);
    }
}
