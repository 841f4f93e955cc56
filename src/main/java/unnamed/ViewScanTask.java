/*
 * Holds only a weak reference, so a pending scan does not keep the activity alive; get() may then
 * return null.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** A scan of the texts an activity shows (SwitchTask kind 0); the activity is held weakly. */
public final class ViewScanTask {
    public final WeakReference<Activity> activityRef;

    public ViewScanTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
