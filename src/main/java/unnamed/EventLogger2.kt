/*
 * Both methods only write debug log lines. record skips views it has already logged, which it
 * tracks in a set shared by every instance.
 */
package unnamed

import android.util.Log
import android.view.View

/** Logs the texts a screen shows (record) and the events taps on them stand for (logEvent). */
class EventLogger2 {

    /** Logs the view's text once per view, under the screen's name. */
    fun record(view: View, rootView: View, screenName: String) {
        // add returns false for a key already in the set, which keeps a view to one line. The key
        // is the view's identity hash, not equals.
        if (loggedViews.add(System.identityHashCode(view))) {
            Log.d(TAG, "$screenName: ${ViewTreeUtils.getText(view)}")
        }
    }

    companion object {
        private const val TAG = "EventLogger2"

        /** The views already recorded. */
        @JvmField
        val loggedViews = HashSet<Int>()

        @JvmField
        val logger = EventLogger2()

        fun logEvent(eventName: String, buttonText: String, values: FloatArray) {
            Log.d(TAG, "$eventName ($buttonText) ${values.contentToString()}")
        }
    }
}
