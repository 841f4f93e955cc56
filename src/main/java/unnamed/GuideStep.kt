/*
 * The contract between a step and GuideManager: the guide continues only when onDone runs.
 */
package unnamed

import android.app.Activity

/** One step of a [GuideManager] guide: shown over [activity], it calls [onDone] once it is over. */
interface GuideStep {
    fun show(activity: Activity, onDone: () -> Unit)
}
