/*
 * An ArrayList of AppEvent whose addEvent appends, so events stay in the order they were logged.
 */
package unnamed;

import java.util.ArrayList;

/** The app events of one key (AccessTokenAppId), in the order they were logged. */
public final class SessionEventList extends ArrayList<AppEvent> {
    public void addEvent(AppEvent event) {
        add(event);
    }
}
