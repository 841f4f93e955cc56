/*
 * Sends a tap to one of several screen actions: clearing the rename field, going back on the drum
 * or album screens, switching the beat maker to its Mix page, toggling a loop pad, dismissing a
 * dialog, or opening My Music. target is held as Any and cast separately in each branch.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTAlbumDetailsActivity

// Shared click listener; [kind] selects which screen action runs on [target].
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Each kind casts target to one fixed type, so a kind paired with the wrong target throws
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        // Kinds 0, 2, 3, 5 and any unlisted value all fall to the else branch. For example, kind 2
        // with an Activity target opens KTMyMusicActivity, while a target that is not an Activity
        // throws ClassCastException there.
        when (kind) {
            // The rename dialog's clear icon empties the name field.
            1 -> (target as RenameDialog).nameInput.setText("")
            4 -> (target as KTDrumActivity).onBackPressed()
            6 -> {
                // Mix tab: page 1 of the beat maker, marked the same way as the Loop and Pad tabs.
                val beatMaker = target as KTBeatMakerActivity
                beatMaker.recordRequested = true
                // The false argument switches to page 1 without the scroll animation. If viewPager
                // is still null, the !! throws NullPointerException.
                beatMaker.viewPager!!.setCurrentItem(1, false)
                // The Mix icon and text are set after resetTabIcons, so they end up in the
                // selected state whatever the reset did to them.
                beatMaker.resetTabIcons()
                beatMaker.img_Mix!!.setImageResource(R.drawable.ic_mix_select)
                beatMaker.txt_tabMix!!.setTextColor(Color.WHITE)
            }
            7 -> ToggleClickListener.togglePad(target as LoopPageFragment, 20)
            8 -> (target as KTAlbumDetailsActivity).onBackPressed()
            9 -> (target as Dialog).dismiss()
            else -> {
                // The "Music" row of the settings and of the home menu opens the recordings list.
                val settings = target as Activity
                settings.startActivity(Intent(settings, KTMyMusicActivity::class.java))
            }
        }
    }
}
