/*
 * Returns the root of an activity's decor view, giving null when either the activity or its window
 * is missing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class ViewUtils {
    /** The root of the activity's window, or null when there is no activity or window. */
    public static View findRoot(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        return window == null ? null : window.getDecorView().getRootView();
    }
}
