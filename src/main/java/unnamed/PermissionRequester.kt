/*
 * Holds the host activity and sends one runtime request for both storage permissions. host must be
 * assigned first, or reading the lateinit property throws.
 */
package unnamed

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat

/** Asks [host] for the storage access the mixer's decks need to load music (read and write). */
object PermissionRequester {
    lateinit var host: Activity

    fun requestPermissions() {
        ActivityCompat.requestPermissions(
            host,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_CODE
        )
    }

    /**
     * The host's permission-result callback receives this code.
     */
    const val REQUEST_CODE = 1
}
