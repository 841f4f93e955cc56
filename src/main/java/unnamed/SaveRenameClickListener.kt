/*
 * Renames a mix file on disk from the text typed in a dialog. It then swaps the old path for the
 * new one in the adapter's shown paths and, when the activity is My Mixes, in its full mixesList,
 * so the filtered list and the full list stay in step.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTMyMixesActivity
import java.io.File

/**
 * The rename dialog's "save" on My Mixes: renames the mix file [path] (shown as [fileName]) to the
 * typed name + ".mp3" in the same folder, updates the list and closes the dialog. An empty name
 * keeps the dialog open; a name another mix has is refused.
 */
class SaveRenameClickListener(
    val adapter: MyMixesAdapter,
    val path: String,
    val fileName: String,
    val editText: EditText,
    val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val name = editText.text.toString().trim()
        if (name.isEmpty()) return
        val file = File(path)
        val renamed = File(file.parentFile, "$name.mp3")
        // If the typed name equals the current name, the paths match, nothing is renamed and the
        // dialog just closes.
        if (renamed.path != file.path) {
            if (renamed.exists()) {
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.mix_exists, renamed.name), Toast.LENGTH_SHORT).show()
                return
            }
            // When renameTo returns false, the lists keep the old path and the dialog still closes
            // with no message.
            if (file.renameTo(renamed)) {
                replace(adapter.paths, renamed.path)
                (adapter.activity as? KTMyMixesActivity)?.let { replace(it.mixesList, renamed.path) }
                adapter.notifyDataSetChanged()
            }
        }
        dialog.dismiss()
    }

    private fun replace(list: MutableList<String>, renamedPath: String) {
        // Only the first occurrence of the old path is replaced; a list without it is left
        // unchanged.
        val index = list.indexOf(path)
        if (index >= 0) list[index] = renamedPath
    }
}
