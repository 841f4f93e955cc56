package unnamed

import android.app.Activity

/** The end of the Beat Maker's first-run guide: the guide counts as seen from now on (MY_PRE.isGuideBeatMaker). */
class GuideCallback(val activity: Activity) {
    fun onFinish() {
        activity.getSharedPreferences("MY_PRE", 0).edit().putBoolean("isGuideBeatMaker", true).apply()
    }
}
