/*
 * Reads a deprecation configuration from the app settings and uses it to strip deprecated events
 * from lists of logged events. initialize parses the settings JSON: each top-level key marked
 * is_deprecated_event goes into deprecatedEventNames, and every other key becomes a
 * DeprecatedEventParams holding its deprecated_param list. filterDeprecatedEvents removes matching
 * events in place, and only while enabled is true. Both methods return at once when CrashGuard
 * reports a crash for this object and pass throwables to CrashGuard, although initialize drops
 * ordinary exceptions silently.
 */
package unnamed

import org.json.JSONObject

object DeprecatedEvents {
    @JvmField
    var enabled = false
    @JvmField
    val events = ArrayList<DeprecatedEventParams>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    // Drops the events whose names are marked as deprecated
    @JvmStatic
    fun filterDeprecatedEvents(list: ArrayList<LoggedEvent>) {
        if (CrashGuard.isCrashing(DeprecatedEvents::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator lets the list shrink while it is walked; names [a, b,
            // a] with a deprecated leave [b].
            val iterator: MutableIterator<LoggedEvent> = list.iterator()
            while (iterator.hasNext()) {
                val q = iterator.next()
                if (deprecatedEventNames.contains(q.name)) {
                    iterator.remove()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEvents::class.java, th)
        }
    }

    // Reads the deprecated events and parameters from the app settings
    @Synchronized
    fun initialize() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            // With no settings available, the existing state is left unchanged.
            val settings = AppSettingsManager.querySettings(SdkEnvironment.applicationId(), false) ?: return
            val config = settings.deprecationConfig
            if (config != null && config.isNotEmpty()) {
                val root = JSONObject(config)
                // The entries are cleared only when a non-empty config is present, so an empty or
                // missing config keeps the earlier entries.
                events.clear()
                val keys = root.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // getJSONObject throws for a value that is not an object, which ends the whole
                    // parse through the Exception catch and keeps the entries read so far.
                    val jsonObject = root.getJSONObject(key)
                    if (jsonObject != null) {
                        // A fully deprecated event goes into the name set and gets no parameter
                        // entry.
                        if (jsonObject.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(key)
                            continue
                        }
                        val params = jsonObject.optJSONArray("deprecated_param")
                        // Starts with an empty list, which stays when deprecated_param is absent.
                        val entry = DeprecatedEventParams(key, ArrayList())
                        if (params != null) {
                            entry.deprecatedParams = JsonLists.toStringList(params)
                        }
                        events.add(entry)
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
        }
    }

    class DeprecatedEventParams(
        var eventName: String,
        var deprecatedParams: List<String>
    )
}
