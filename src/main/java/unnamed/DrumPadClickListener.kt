/*
 * Sends taps to screen actions on a target held as Any: the electric kit's open hi-hat, going back
 * on the hip-hop and My Music screens, a drum pad, a loop pad toggle, or the language list. run()
 * does not look at kind and opens the instruments from the home screen.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTHipHopDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.instruments.InstrumentsScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.language.LanguageScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity

/**
 * Shared click listener; [kind] selects which screen action runs on [target]. As a Runnable it is
 * the home drum-pad tile's step after its interstitial.
 */
class DrumPadClickListener(val target: Any, val kind: Int) : View.OnClickListener, Runnable {

    override fun onClick(view: View?) {
        // Kinds 2, 3, 5 and any unlisted value fall to the else branch, which needs an Activity
        // target.
        when (kind) {
            0 -> {
                // Electric pad 11: the open hi-hat restarts from the beginning on every tap.
                val act = target as KTElectricDrumActivity
                // The previous player is stopped and released before it is replaced, so quick
                // repeated taps do not leave old players holding their resources.
                if (act.hihatOpenPlayer != null) {
                    act.hihatOpenPlayer!!.stop()
                    act.hihatOpenPlayer!!.release()
                }
                // MediaPlayer.create returns null when it fails, and the !! on the next line then
                // throws NullPointerException.
                act.hihatOpenPlayer = MediaPlayer.create(act, R.raw.ahhatopen)
                act.hihatOpenPlayer!!.setVolume(act.volume, act.volume)
                act.hihatOpenPlayer!!.start()
            }
            1 -> (target as KTHipHopDrumActivity).onBackPressed()
            4 -> (target as KTDrumActivity).playPad(4)
            6 -> ToggleClickListener.togglePad(target as LoopPageFragment, 5)
            7 -> (target as KTMyMusicActivity).onBackPressed()
            else -> {
                // The language row of the settings and of the home menu opens the language list as
                // from the home screen, so its Done and back return home.
                val settings = target as Activity
                settings.startActivity(Intent(settings, LanguageScreenActivity::class.java).putExtra("StartScreen", "MainActivity"))
            }
        }
    }

    /** Kind 4 from the home screen: the drum-pad tile opens the instruments. */
    override fun run() {
        // The cast happens whatever kind is, so any instance used as a Runnable needs a
        // HomeScreenActivity target.
        val home = target as HomeScreenActivity
        home.startActivity(Intent(home, InstrumentsScreenActivity::class.java))
    }
}
