/*
 * A dialog button handler that sends the user to this app's page in the system settings, where
 * permissions can be granted by hand.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The permission dialogs' "Go to setting": closes the dialog and opens the app's details in the system settings. */
class GoToSettingsListener(val dialog: DialogInterface?, val activity: Activity) : DialogInterface.OnClickListener {
    /**
     * For callers with no dialog to close; onClick then only opens the settings.
     */
    constructor(activity: Activity) : this(null, activity)

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // A package URI built from the app's own package name picks which app's details page
        // opens.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
