package unnamed

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quatanix.djay.musicmaker.kt.R

// Shared click listener of the loop page; [kind] selects the loop pad of [target].
class ToggleClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> togglePad(target as LoopPadActivity, 11)
            else -> togglePad(target as LoopPadActivity, 8)
        }
    }

    companion object {
        private val SELECTED = intArrayOf(
            R.drawable.ic_beat_select, R.drawable.ic_bass_select, R.drawable.ic_padd_select,
            R.drawable.ic_lead_select, R.drawable.ic_arp_select
        )
        private val NOT_SELECTED = intArrayOf(
            R.drawable.ic_beat_not_select, R.drawable.ic_bass_not_select, R.drawable.ic_padd_not_select,
            R.drawable.ic_lead_not_select, R.drawable.ic_arp_not_select
        )

        /**
         * Loop pad [pad] (1-20). Pads come in groups of four (beat, bass, pad, lead, arp) with one
         * player each (mediaPlayer1..5). A tap on the group's playing pad stops the group; any
         * other tap makes the pad the group's playing one. The highlight (background, white label,
         * playing mark) changes at once; 300 ms later the group's player stops or loops
         * MyLoopMusic/r_loop<pad>.mp3 (the group's counter1..5, which the other pads' listeners
         * read, then holds the pad's place 1-4), and the pad takes no taps until then.
         */
        fun togglePad(loop: LoopPadActivity, pad: Int) {
            val group = (pad - 1) / 4
            val layouts = arrayOf(
                loop.loopLayout1, loop.loopLayout2, loop.loopLayout3, loop.loopLayout4, loop.loopLayout5,
                loop.loopLayout6, loop.loopLayout7, loop.loopLayout8, loop.loopLayout9, loop.loopLayout10Placeholder,
                loop.loopLayout11Placeholder, loop.loopLayout12Placeholder, loop.loopLayout13Placeholder, loop.loopLayout14Placeholder, loop.loopLayout15Placeholder,
                loop.loopLayout16Placeholder, loop.loopLayout17Placeholder, loop.loopLayout18, loop.loopLayout19, loop.loopLayout20
            )
            val labels = arrayOf(
                loop.beatText1, loop.beatText2, loop.beatText3, loop.beatText4, loop.beatText5,
                loop.beatText6, loop.beatText7, loop.beatText8, loop.beatText9, loop.beatText10,
                loop.beatText11, loop.beatText12, loop.beatText13, loop.beatText14, loop.beatText15,
                loop.beatText16, loop.beatText17, loop.beatText18, loop.beatText19, loop.beatText20
            )
            val marks = arrayOf(
                loop.gifImage1, loop.gifImage2, loop.gifImage3, loop.gifImage4, loop.gifImage5,
                loop.gifImage6, loop.gifImage7, loop.gifImage8, loop.gifImage9, loop.gifImage10,
                loop.gifImage11, loop.gifImage12, loop.gifImage13, loop.gifImage14, loop.gifImage15,
                loop.gifImage16, loop.gifImage17, loop.gifImage18, loop.gifImage19, loop.gifImage20
            )
            val player = arrayOf(loop::mediaPlayer1, loop::mediaPlayer2, loop::mediaPlayer3, loop::mediaPlayer4, loop::mediaPlayer5)[group]
            val stopping = marks[pad - 1]?.visibility == View.VISIBLE && player.get()?.isPlaying == true
            for (i in group * 4 until group * 4 + 4) {
                layouts[i]?.setBackgroundResource(NOT_SELECTED[group])
                labels[i]?.setTextColor(loop.resources.getColor(R.color.color_9FA7A9))
                marks[i]?.visibility = View.GONE
            }
            if (!stopping) {
                layouts[pad - 1]?.setBackgroundResource(SELECTED[group])
                labels[pad - 1]?.setTextColor(Color.WHITE)
                marks[pad - 1]?.visibility = View.VISIBLE
            }
            val layout = layouts[pad - 1]
            layout?.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    val current = player.get() ?: MediaPlayer().also { player.set(it) }
                    if (current.isPlaying) current.stop()
                    current.reset()
                    if (!stopping) {
                        val fd = loop.requireContext().assets.openFd("MyLoopMusic/r_loop$pad.mp3")
                        current.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                        fd.close()
                        current.prepare()
                        current.isLooping = true
                        current.start()
                        arrayOf(loop::counter1, loop::counter2, loop::counter3, loop::counter4, loop::counter5)[group].set(pad - group * 4)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                layout?.isEnabled = true
            }, 300)
        }
    }
}
