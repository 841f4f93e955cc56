package unnamed;

import java.util.HashMap;
import java.util.Map;

/** App events waiting to be flushed, one list per key. */
public final class AppEventStore {
    private final HashMap<AccessTokenAppId, SessionEventList> events = new HashMap<>();

    /** The list of this key, made on first use. */
    public synchronized SessionEventList getEvents(AccessTokenAppId key) {
        SessionEventList list = events.get(key);
        if (list == null) {
            list = new SessionEventList();
            events.put(key, list);
        }
        return list;
    }

    public synchronized int getEventCount() {
        int count = 0;
        for (SessionEventList list : events.values()) {
            count += list.size();
        }
        return count;
    }

    /** Every stored list, taken out of the store. */
    public synchronized Map<AccessTokenAppId, SessionEventList> takeAll() {
        Map<AccessTokenAppId, SessionEventList> all = new HashMap<>(events);
        events.clear();
        return all;
    }
}
