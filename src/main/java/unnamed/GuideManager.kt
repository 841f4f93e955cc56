/*
 * Runs the guide steps in list order. start() takes the first step off the list and shows it, and
 * that step's completion calls start() again.
 */
package unnamed

import android.app.Activity

/** A first-run guide: shows its [steps] one after another over [activity], then calls its finish callback. */
class GuideManager(val activity: Activity) {
    val steps: MutableList<GuideStep> = ArrayList()
    private var onFinish: GuideCallback? = null

    fun setOnFinish(callback: GuideCallback) {
        onFinish = callback
    }

    fun start() {
        if (steps.isEmpty()) {
            onFinish?.onFinish()
            return
        }
        // removeAt(0) consumes the step, so each step runs only once per manager.
        steps.removeAt(0).show(activity) { start() }
    }
}
