/*
 * Each get builds a new holder, but the platform caches SharedPreferences by name, so all holders
 * share one MY_PRE file.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's preferences (MY_PRE), e.g. the library's remembered tab. */
class PrefsHolder private constructor(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)

    companion object {
        fun get(context: Context): PrefsHolder = PrefsHolder(context)
    }
}
