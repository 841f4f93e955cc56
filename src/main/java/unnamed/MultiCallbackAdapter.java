/*
 * One adapter stores two objects and implements several callback interfaces. Each callback casts
 * the pair to the types it needs, so an instance only works for the interface that matches what it
 * was built with. apply loads stored events together with their metadata from SQLite. forward
 * sends one component to two forwarders in turn. onConsentInfoUpdateSuccess either continues at
 * once or starts a consent form. The other two callbacks pass the pair to library helpers.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

public final class MultiCallbackAdapter implements zza.OnConsentInfoUpdateSuccessListener, com.applovin.exoplayer2.l.p.a, com.applovin.impl.sdk.utils.b.a, SqlEventStore.DbFunction, DeferredComponentListener.Forwarder {
    public final Object first;
    public final Object second;

    public MultiCallbackAdapter(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        SqlEventStore store = (SqlEventStore) this.first;
        EventContext eventContext = (EventContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // First loads up to the batch size of events at the context's own priority.
        ArrayList<StoredEvent> events = store.loadEvents(database, eventContext, store.config.getLoadBatchSize());
        EventPriority[] values = EventPriority.values();
        // Fills the remaining room from the other priorities in enum order, each load asking only
        // for what is left. For example, a batch size of 100 with 70 events found leaves 30 for
        // the next priority, and the loop stops once the total reaches 100.
        for (EventPriority priority : values) {
            if (priority != eventContext.getPriority()) {
                int remaining = store.config.getLoadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.loadEvents(database, eventContext.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds an IN list from the loaded ids. For example, ids 4 and 9 give "event_id IN
        // (4,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(events.get(i).getId());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // The row handler fills hashMap with a map from each event id to a set of metadata
        // entries.
        SqlEventStore.withCursor(query, new MetadataRowHandler(hashMap, 1));
        // Each event that has metadata is rebuilt with every entry added. It is replaced in place
        // through the list iterator, which keeps the list order, the id and the context.
        ListIterator<StoredEvent> listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent next = listIterator.next();
            if (hashMap.containsKey(next.getId())) {
                EventRecord.Builder builder = next.getEvent().toBuilder();
                Iterator it = ((Set) hashMap.get(next.getId())).iterator();
                while (it.hasNext()) {
                    SqlEventStore.MetadataEntry entry = (SqlEventStore.MetadataEntry) it.next();
                    builder.addMetadata(entry.name, entry.value);
                }
                listIterator.set(new StoredEventValue(next.getId(), next.getContext(), builder.build()));
            }
        }
        return events;
    }

    @Override
    public final void forward(DeferredComponent arg) {
        // The first forwarder runs before the second with the same argument. If the first throws,
        // the second is never called.
        DeferredComponentListener.Forwarder firstListener = (DeferredComponentListener.Forwarder) this.first;
        DeferredComponentListener.Forwarder secondListener = (DeferredComponentListener.Forwarder) this.second;
        firstListener.forward(arg);
        secondListener.forward(arg);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentManager manager = (ConsentManager) this.first;
        ConsentManager.Callback callback = (ConsentManager.Callback) this.second;
        Activity activity = manager.activity;
        ConsentInfoListener consentInfoListener = new ConsentInfoListener(manager, callback);
        ConsentRequester.Listener dismissListener = consentInfoListener;
        // If ads can already be requested, the listener gets a null result at once. Otherwise a
        // form request is started for the activity, and the same listener's onResult is passed as
        // the second callback.
        if (zza.zza(activity).zzb().canRequestAds()) {
            consentInfoListener.onResult(null);
        } else {
            zzbn zzc = zza.zza(activity).zzc();
            zzcr.zza();
            zzc.zzb(new zzbl(activity, consentInfoListener), dismissListener::onResult);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Passes both stored objects and the event argument to a library helper.
        com.applovin.exoplayer2.a.a.g0((com.applovin.exoplayer2.a.b.a) this.first, (com.applovin.exoplayer2.ak) this.second, (com.applovin.exoplayer2.a.b) obj);
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // Passes both stored objects and the created activity to a library helper.
        com.applovin.impl.mediation.debugger.ui.a.d.b((com.applovin.impl.mediation.debugger.b.a.a) this.first, (com.applovin.impl.sdk.o) this.second, (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
