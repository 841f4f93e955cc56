/*
 * Builds a five-channel volume mixer screen. It inflates a layout with five vertical seek bars and
 * their text labels, gives each bar a range of 0 to 150 starting at 130, and labels the bars from
 * one fixed set of five instrument names. Moving a bar sends its progress divided by progressScale
 * to the matching setVolumeN call on listener, so with the default scale of 100 the volumes run
 * from 0.0 to 1.5. listener is a public field that must be assigned from outside; while it is
 * null, bar movements have no effect.
 */
package com.quatanix.djay.musicmaker.kt.ui.loop

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.quatanix.djay.musicmaker.kt.R

class BeatMixerFragment : Fragment() {
    /**
     * Taken from KTBeatMakerActivity.instance in onCreateView. Within this class it is read only
     * to log the music stream volume, and it is null if that instance is unset.
     */
    var beatMakerActivity: KTBeatMakerActivity? = null
    /**
     * Every call to it goes through ?., so bar changes are dropped until a caller assigns a
     * listener.
     */
    var listener: VolumeListener? = null
    lateinit var seekBar1: VerticalSeekBar
    lateinit var seekBar2: VerticalSeekBar
    lateinit var seekBar3: VerticalSeekBar
    lateinit var seekBar4: VerticalSeekBar
    lateinit var seekBar5: VerticalSeekBar
    lateinit var seekLabel1: TextView
    lateinit var seekLabel2: TextView
    lateinit var seekLabel3: TextView
    lateinit var seekLabel4: TextView
    lateinit var seekLabel5: TextView
    /**
     * Divisor that turns bar progress into a volume factor. For example, progress 130 gives 1.3
     * and the maximum of 150 gives 1.5. The change listeners read this field on each callback, so
     * a new value applies to later moves without rewiring.
     */
    var progressScale = 100
    /**
     * Index i labels bar i + 1, from seekLabel1 to seekLabel5. onCreateView replaces the initial
     * all-null array with a filled five-name set.
     */
    var titles =  arrayOfNulls<String>(5)




    /**
     * Bar N calls setVolumeN. The calls are matched by name, so setVolume5 being declared before
     * setVolume4 has no effect on which bar drives which method.
     */
    interface VolumeListener {
        fun setVolume1(volume: Float)

        fun setVolume2(volume: Float)

        fun setVolume3(volume: Float)

        fun setVolume5(volume: Float)

        fun setVolume4(volume: Float)
    }

    @SuppressLint("DefaultLocale")
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflate = layoutInflater.inflate(R.layout.kt_fragment_mixer, viewGroup, false)
        beatMakerActivity = KTBeatMakerActivity.instance
        // Each name array below holds five entries in channel order, so index 0 is the label for
        // the first bar.
        val arrayOfGuitarInstrument = arrayOfNulls<String>(5)
        arrayOfGuitarInstrument[0] = resources.getString(R.string.Drum_BeatMaker)
        arrayOfGuitarInstrument[1] = resources.getString(R.string.Bass_BeatMaker)
        arrayOfGuitarInstrument[2] = resources.getString(R.string.Syn_BeatMaker)
        arrayOfGuitarInstrument[3] = resources.getString(R.string.Arp_BeatMaker)
        arrayOfGuitarInstrument[4] = resources.getString(R.string.Guitar_BetaMaker)
        val arrayOfBeatInstrument = arrayOfNulls<String>(5)
        arrayOfBeatInstrument[0] = resources.getString(R.string.Beat_BeatMaker)
        arrayOfBeatInstrument[1] = resources.getString(R.string.Bass_BeatMaker)
        arrayOfBeatInstrument[2] = resources.getString(R.string.Pad_BeatMaker)
        arrayOfBeatInstrument[3] = resources.getString(R.string.Lead_BeatMaker)
        arrayOfBeatInstrument[4] = resources.getString(R.string.Arp_BeatMaker)
        val arrayOfSynthesizerInstrument = arrayOfNulls<String>(5)
        arrayOfSynthesizerInstrument[0] = resources.getString(R.string.Drum_BeatMaker)
        arrayOfSynthesizerInstrument[1] = resources.getString(R.string.Syn_BeatMaker)
        arrayOfSynthesizerInstrument[2] = resources.getString(R.string.Pluck_BeatMaker)
        arrayOfSynthesizerInstrument[3] = resources.getString(R.string.Vocal_BeatMaker)
        arrayOfSynthesizerInstrument[4] = resources.getString(R.string.FX_BeatMaker)
        val arrayOfElectronicInstrument = arrayOfNulls<String>(5)
        arrayOfElectronicInstrument[0] = resources.getString(R.string.Beat_BeatMaker)
        arrayOfElectronicInstrument[1] = resources.getString(R.string.Bass_BeatMaker)
        arrayOfElectronicInstrument[2] = resources.getString(R.string.Stabs_BeatMaker)
        arrayOfElectronicInstrument[3] = resources.getString(R.string.Rise_BeatMaker)
        arrayOfElectronicInstrument[4] = resources.getString(R.string.Syn_BeatMaker)
        val arrayOfDeepHouseInstrument = arrayOfNulls<String>(5)
        arrayOfDeepHouseInstrument[0] = resources.getString(R.string.Beat_BeatMaker)
        arrayOfDeepHouseInstrument[1] = resources.getString(R.string.Bass_BeatMaker)
        arrayOfDeepHouseInstrument[2] = resources.getString(R.string.Chord_BeatMaker)
        arrayOfDeepHouseInstrument[3] = resources.getString(R.string.Arp_BeatMaker)
        arrayOfDeepHouseInstrument[4] = resources.getString(R.string.Lead_BeatMaker)
        val arrayOfHipHopInstrument = arrayOfNulls<String>(5)
        arrayOfHipHopInstrument[0] = resources.getString(R.string.Beat_BeatMaker)
        arrayOfHipHopInstrument[1] = resources.getString(R.string.Bass_BeatMaker)
        arrayOfHipHopInstrument[2] = resources.getString(R.string.Syn_BeatMaker)
        arrayOfHipHopInstrument[3] = resources.getString(R.string.Vocal_BeatMaker)
        arrayOfHipHopInstrument[4] = resources.getString(R.string.FX_BeatMaker)
        val arrayOfHouseInstrument = arrayOfNulls<String>(5)
        arrayOfHouseInstrument[0] = resources.getString(R.string.Beat_BeatMaker)
        arrayOfHouseInstrument[1] = resources.getString(R.string.Bass_BeatMaker)
        arrayOfHouseInstrument[2] = resources.getString(R.string.Pad_BeatMaker)
        arrayOfHouseInstrument[3] = resources.getString(R.string.Syn_BeatMaker)
        arrayOfHouseInstrument[4] = resources.getString(R.string.Arp_BeatMaker)
        val arrayOfTechnoInstrument = arrayOfNulls<String>(5)
        arrayOfTechnoInstrument[0] = resources.getString(R.string.Beat_BeatMaker)
        arrayOfTechnoInstrument[1] = resources.getString(R.string.Bass_BeatMaker)
        arrayOfTechnoInstrument[2] = resources.getString(R.string.Down_BeatMaker)
        arrayOfTechnoInstrument[3] = resources.getString(R.string.Syn_BeatMaker)
        arrayOfTechnoInstrument[4] = resources.getString(R.string.Arp_BeatMaker)
        val arrayOfTrapInstrument = arrayOfNulls<String>(5)
        arrayOfTrapInstrument[0] = resources.getString(R.string.Drum_BeatMaker)
        arrayOfTrapInstrument[1] = resources.getString(R.string.Bass_BeatMaker)
        arrayOfTrapInstrument[2] = resources.getString(R.string.Arp_BeatMaker)
        arrayOfTrapInstrument[3] = resources.getString(R.string.Pad_BeatMaker)
        arrayOfTrapInstrument[4] = resources.getString(R.string.Syn_BeatMaker)
        val arrayOfHouseInstrumment = arrayOfNulls<String>(5)
        arrayOfHouseInstrumment[0] = resources.getString(R.string.Drum_BeatMaker)
        arrayOfHouseInstrumment[1] = resources.getString(R.string.Bass_BeatMaker)
        arrayOfHouseInstrumment[2] = resources.getString(R.string.Organ_BeatMaker)
        arrayOfHouseInstrumment[3] = resources.getString(R.string.Chord_BeatMaker)
        arrayOfHouseInstrumment[4] = resources.getString(R.string.Lead_BeatMaker)
        // The lateinit bar and label fields are first assigned here. Touching any of them before
        // onCreateView runs throws UninitializedPropertyAccessException.
        seekBar1 = inflate.findViewById(R.id.mySeekBar1)
        seekBar2 = inflate.findViewById(R.id.mySeekBar2)
        seekBar3 = inflate.findViewById(R.id.mySeekBar3)
        seekBar4 = inflate.findViewById(R.id.mySeekBar4)
        seekBar5 = inflate.findViewById(R.id.mySeekBar5)
        seekLabel1 = inflate.findViewById(R.id.txt_seek1)
        seekLabel2 = inflate.findViewById(R.id.txt_seek2)
        seekLabel3 = inflate.findViewById(R.id.txt_seek3)
        seekLabel4 = inflate.findViewById(R.id.txt_seek4)
        seekLabel5 = inflate.findViewById(R.id.txt_seek5)

        // Max is raised before progress is set because SeekBar clamps progress to its max, which
        // defaults to 100. Setting 130 first would leave the bar at 100. The listeners are not
        // attached yet, so this starting value of 130 (a volume of 1.3) is never sent to listener.
        seekBar1.max = 150
        seekBar1.progress = 130
        seekBar2.max = 150
        seekBar2.progress = 130
        seekBar3.max = 150
        seekBar3.progress = 130
        seekBar4.max = 150
        seekBar4.progress = 130
        seekBar5.max = 150
        seekBar5.progress = 130
        try {
            // The music stream's current volume is only logged, and
            // any failure, including a null activity, is swallowed.
            val streamVolume = ((beatMakerActivity!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC))
            Log.d("Dd", "osnCsssreateView:  max =>$streamVolume")
        } catch (e: Exception) {
        }
        //Slider Manage
        val f = resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        val f2 = 0.0f
        seekBar1.thumbOffset = (f * f2).toInt()
        seekBar1.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}

            // fromUser is not checked, so a progress change made in code after this point also
            // reaches listener. For example, progress 75 sends 0.75.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.setVolume1((progress.toFloat() / progressScale))
            }
        })
        seekBar2.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.setVolume2((progress.toFloat() / progressScale))
            }
        })
        seekBar3.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.setVolume3((progress.toFloat() / progressScale))
            }
        })
        seekBar4.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.setVolume4((progress.toFloat() / progressScale))
            }
        })
        seekBar5.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.setVolume5((progress.toFloat() / progressScale))
            }
        })

        // The beat set supplies the labels, so seekLabel1 shows titles[0] and so on up to
        // seekLabel5 with titles[4].
        titles = arrayOfBeatInstrument
        seekLabel1!!.text = titles[0]
        seekLabel2!!.text = titles[1]
        seekLabel3!!.text = titles[2]
        seekLabel4!!.text = titles[3]
        seekLabel5!!.text = titles[4]
        // The returned root holds the bars wired above, and the fragment keeps references to them
        // in its lateinit fields.
        return inflate
    }
}
