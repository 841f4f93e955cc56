/*
 * Acts only after each edit: it trims the query and dispatches on the target's runtime type, and
 * ignores any other target.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTMyMixesActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTSearchLibraryActivity
import java.io.File

/** Filters a screen's list as the user types: My Mixes by file name, the library search by title or artist. */
class SearchTextWatcher(val target: Any) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty query, which every name contains, so the full list
        // comes back.
        val query = s?.toString().orEmpty().trim()
        when (target) {
            is KTSearchLibraryActivity -> target.filter(query)
            is KTMyMixesActivity -> {
                // paths holds the mixes shown, mixesList all of them.
                target.paths.clear()
                // Matching ignores case, so "beat" finds "MyBeat.mp3", and results keep the order
                // of mixesList.
                target.mixesList.filterTo(target.paths) { File(it).name.contains(query, true) }
                // Without an adapter, the filtered paths are kept but nothing is redrawn.
                val adapter = target.myMixesAdapter ?: return
                adapter.paths = target.paths
                // The selection is cleared because positions change with the filter.
                adapter.selectedPosition = -1
                adapter.notifyDataSetChanged()
            }
        }
    }
}
