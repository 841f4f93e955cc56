/*
 * As a Kotlin object it has one shared instance. logEvent writes one debug line per event, so an
 * empty list writes nothing.
 */
package unnamed

import android.util.Log

/** Writes app events to the log, by type and app id (nothing is sent anywhere). */
object EventLogger {
    enum class Type {
        CUSTOM_APP_EVENTS
    }

    fun logEvent(type: Type, applicationId: String, events: List<*>) {
        for (event in events) {
            Log.d("EventLogger", "$type $applicationId: $event")
        }
    }
}
