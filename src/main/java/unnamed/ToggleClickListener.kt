/*
 * Turns clicks on the loop page into togglePad calls: kind 0 toggles pad 11 and any other kind
 * toggles pad 8. togglePad clears the highlight of the pad's group of four and highlights the
 * tapped pad unless the tap stops it. After 300 ms on the main thread, it starts or stops that
 * group's loop.
 */
package unnamed

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quatanix.djay.musicmaker.kt.R

// Shared click listener of the loop page; [kind] selects the loop pad of [target].
class ToggleClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> togglePad(target as LoopPageFragment, 11)
            else -> togglePad(target as LoopPageFragment, 8)
        }
    }

    companion object {
        /**
         * Loop pad [pad] (1-20). Pads come in groups of four (beat, bass, pad, lead, arp) with one
         * player each (beatPlayer..arpPlayer). A tap on the group's playing pad stops the group; any
         * other tap makes the pad the group's playing one. The highlight (background, white label,
         * playing mark) changes at once; 300 ms later the fragment's stopLoop or startLoop runs
         * (MyLoopMusic/r_loop<pad>.mp3), and the pad takes no taps until then.
         */
        fun togglePad(loop: LoopPageFragment, pad: Int) {
            // Pads 1-4 form group 0 (beat), 5-8 group 1, and so on. Pad 11 gives (11-1)/4 = 2, the
            // padPlayer group in slots 8 to 11; pad 8 gives 1, the bass group in slots 4 to 7.
            val group = (pad - 1) / 4
            val layouts = loop.padLayouts()
            val labels = loop.padLabels()
            val marks = loop.padMarks()
            val player = arrayOf(loop.beatPlayer, loop.bassPlayer, loop.padPlayer, loop.leadPlayer, loop.arpPlayer)[group]
            // Worked out before the loop below hides the marks. A visible mark on a player that is
            // not playing counts as a start, not a stop.
            val stopping = marks[pad - 1]?.visibility == View.VISIBLE && player?.isPlaying == true
            for (i in group * 4 until group * 4 + 4) {
                layouts[i]?.setBackgroundResource(LoopPageFragment.NOT_SELECTED[group])
                labels[i]?.setTextColor(loop.resources.getColor(R.color.color_9FA7A9))
                marks[i]?.visibility = View.GONE
            }
            if (!stopping) {
                layouts[pad - 1]?.setBackgroundResource(LoopPageFragment.SELECTED[group])
                labels[pad - 1]?.setTextColor(Color.WHITE)
                marks[pad - 1]?.visibility = View.VISIBLE
            }
            val layout = layouts[pad - 1]
            // Captured in the posted lambda together with stopping, so the delayed call acts on
            // the state seen at the tap.
            layout?.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ if (stopping) loop.stopLoop(layout) else loop.startLoop(layout, null) }, 300)
        }
    }
}
