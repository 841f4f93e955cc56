/*
 * Records in private preferences that the guide has been completed, so the flag survives restarts.
 */
package unnamed

import android.app.Activity
import android.content.Context

/** The end of the Beat Maker's first-run guide: the guide counts as seen from now on (MY_PRE.isGuideBeatMaker). */
class GuideCallback(val activity: Activity) {
    fun onFinish() {
        // apply() writes asynchronously, so onFinish returns before the value reaches disk.
        activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putBoolean("isGuideBeatMaker", true).apply()
    }
}
