/*
 * Holds only the callback interface; the class itself has no members.
 */
package unnamed;

import android.view.View;

/** Tracks when an ad view is seen. */
public final class ImpressionTracker {

    /** Hears that the view was seen on screen. */
    public interface Listener {
        void onImpression(View view);
    }
}
