/*
 * Shows a grid of sound pads split across four panels (drum kit, pluck, vocal, synth), with one
 * panel visible at a time under a header text. onCreateView inflates the layout, binds each panel
 * and pad to a field, creates the first MediaPlayer, shows the drum kit panel and then attaches
 * click listeners to the pads and to the prev and next buttons. A tap may play one asset through
 * playSample, switch panels, change which pluck pads are visible, or log the header text. To
 * switch panels, a listener calls hideSubPanels, makes one panel visible and sets a new header.
 * The single mediaPlayer field is shared by all taps and released in onDestroyView.
 */
package unnamed

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity

class LoopPadFragment : Fragment() {

    var prevButton: ImageView? = null
    var nextButton: ImageView? = null
    var beatMakerActivity: KTBeatMakerActivity? = null
    /**
     * Created in onCreateView, replaced by a new player on every playSample and released in
     * onDestroyView, so at most one unreleased player exists per fragment.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Header naming the visible panel; the logging listeners print its current text under the
     * FILLIN tag.
     */
    var padNameText: TextView? = null
    /**
     * The four panel containers; hideSubPanels hides them all and each navigation tap then shows
     * exactly one.
     */
    var drumKitLayout: LinearLayout? = null
    var pluckLayout: LinearLayout? = null
    var vocalLayout: LinearLayout? = null
    var synthLayout: LinearLayout? = null


    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this fragment
         * and outlives any single view.
         */
        var pageIndex = 1
    }

    /**
     * Hides all four panels without showing any, so the caller must follow with one VISIBLE
     * assignment and a header change. Throws through !! if called before onCreateView has bound
     * the panels.
     */
    fun hideSubPanels() {
        drumKitLayout!!.visibility = View.GONE
        pluckLayout!!.visibility = View.GONE
        vocalLayout!!.visibility = View.GONE
        synthLayout!!.visibility = View.GONE

    }

    // ===============  DRUMKIT ==========================

    var djembe1Pad: LinearLayout? = null
    /**
     * Together with djembe1Pad, these are the ll_djembe, ll_hat, ll_clap and ll_kick pads; their
     * listeners are the last ones set in onCreateView.
     */
    var djembe2Pad: LinearLayout? = null
    var djembe3Pad: LinearLayout? = null
    var hat1Pad: LinearLayout? = null
    var hat2Pad: LinearLayout? = null
    var hat3Pad: LinearLayout? = null
    var clap1Pad: LinearLayout? = null
    var clap2Pad: LinearLayout? = null
    var clap3Pad: LinearLayout? = null
    var kick1Pad: LinearLayout? = null
    var kick2Pad: LinearLayout? = null
    var kick3Pad: LinearLayout? = null


    /**
     * Bound to the ids ending in _drumkit, which are separate views from the same-named ll_ pads
     * above; their listeners are set in the DRUMKITS block.
     */
    var djembe1DrumkitPad: LinearLayout? = null
    var djembe2DrumkitPad: LinearLayout? = null
    var djembe3DrumkitPad: LinearLayout? = null
    var hat1DrumkitPad: LinearLayout? = null
    var hat2DrumkitPad: LinearLayout? = null
    var hat3DrumkitPad: LinearLayout? = null
    var clap1DrumkitPad: LinearLayout? = null
    var clap2DrumkitPad: LinearLayout? = null
    var clap3DrumkitPad: LinearLayout? = null
    var kick1DrumkitPad: LinearLayout? = null
    var kick2DrumkitPad: LinearLayout? = null
    var kick3DrumkitPad: LinearLayout? = null

    // ===============  VOCALS ==========================

    var c1VocalPad: LinearLayout? = null
    /**
     * With c1VocalPad, the twelve _vocal pads in four lettered rows of three.
     */
    var c2VocalPad: LinearLayout? = null
    var c3VocalPad: LinearLayout? = null

    var d1VocalPad: LinearLayout? = null
    var d2VocalPad: LinearLayout? = null
    var d3VocalPad: LinearLayout? = null

    var a1VocalPad: LinearLayout? = null
    var a2VocalPad: LinearLayout? = null
    var a3VocalPad: LinearLayout? = null
    var f1VocalPad: LinearLayout? = null
    var f2VocalPad: LinearLayout? = null
    var f3VocalPad: LinearLayout? = null


    // ===============  PLUCK ==========================

    var c1PluckPad: LinearLayout? = null
    /**
     * With c1PluckPad, the twelve _pluck pads; some of their listeners show or hide other pads in
     * this group.
     */
    var c2PluckPad: LinearLayout? = null
    var c3PluckPad: LinearLayout? = null
    var d1PluckPad: LinearLayout? = null
    var d2PluckPad: LinearLayout? = null
    var d3PluckPad: LinearLayout? = null
    var f1PluckPad: LinearLayout? = null
    var f2PluckPad: LinearLayout? = null
    var f3PluckPad: LinearLayout? = null
    var a1PluckPad: LinearLayout? = null
    var a2PluckPad: LinearLayout? = null
    var a3PluckPad: LinearLayout? = null



    /**
     * Plays one file from the app assets on a fresh player; the player it replaces is released.
     * Any failure is caught and only printed, so the tap makes no sound. This includes a null
     * name, a missing asset, a null beatMakerActivity or a player never created.
     */
    fun playSample(fileName: String?) {
        try {
            // A player that is still playing is stopped and reset before release, so the new
            // sample cuts off the old one.
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = MediaPlayer()
            }
            // The current player is released and replaced here whether or not the branch above
            // ran, so setDataSource is always called on a player in its initial idle state.
            mediaPlayer!!.release()
            mediaPlayer = MediaPlayer()

            val afd: AssetFileDescriptor = beatMakerActivity!!.assets.openFd(fileName!!)
            mediaPlayer!!.setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            )
            // The player does not need the caller's descriptor once setDataSource returns, so it
            // is closed before preparing.
            afd.close()
            // prepare blocks until the file is ready, so start can follow at once without a
            // prepared listener; this runs on the thread that delivered the tap.
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Listeners read fields bound earlier in this method, so the binding steps and the player
     * creation must stay ahead of the listener block.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LocaleHelper.setLocale(activity)

        val rootView: View = layoutInflater.inflate(R.layout.kt_fragment_pad, container, false)

        // Read from a static property on the activity class rather than from this fragment's host;
        // playSample opens assets through it, so if it is null every sample tap fails inside
        // playSample's catch.
        beatMakerActivity = KTBeatMakerActivity.Companion.instance

        // The as casts throw if an id is missing from the layout, so these seven views are
        // required. The pad lookups below assign the nullable result directly: a missing pad
        // leaves its field null and its ?. listener setup is skipped.
        drumKitLayout = rootView.findViewById<View>(R.id.l_drumKit) as LinearLayout
        pluckLayout = rootView.findViewById<View>(R.id.l_Pluck) as LinearLayout
        vocalLayout = rootView.findViewById<View>(R.id.l_Vocal) as LinearLayout
        synthLayout = rootView.findViewById<View>(R.id.l_Synth) as LinearLayout

        prevButton = rootView.findViewById<View>(R.id.img_prev) as ImageView
        nextButton = rootView.findViewById<View>(R.id.img_next) as ImageView
        padNameText = rootView.findViewById<View>(R.id.txt_padName) as TextView

        djembe1Pad = rootView.findViewById(R.id.ll_djembe1)
        djembe2Pad = rootView.findViewById(R.id.ll_djembe2)
        djembe3Pad = rootView.findViewById(R.id.ll_djembe3)

        hat1Pad = rootView.findViewById(R.id.ll_hat1)
        hat2Pad = rootView.findViewById(R.id.ll_hat2)
        hat3Pad = rootView.findViewById(R.id.ll_hat3)

        clap1Pad = rootView.findViewById(R.id.ll_clap1)
        clap2Pad = rootView.findViewById(R.id.ll_clap2)
        clap3Pad = rootView.findViewById(R.id.ll_clap3)

        kick1Pad = rootView.findViewById(R.id.ll_kick1)
        kick2Pad = rootView.findViewById(R.id.ll_kick2)
        kick3Pad = rootView.findViewById(R.id.ll_kick3)

        djembe1DrumkitPad = rootView.findViewById(R.id.ll_djembe1_drumkit)
        djembe2DrumkitPad = rootView.findViewById(R.id.ll_djembe2_drumkit)
        djembe3DrumkitPad = rootView.findViewById(R.id.ll_djembe3_drumkit)

        hat1DrumkitPad = rootView.findViewById(R.id.ll_hat1_drumkit)
        hat2DrumkitPad = rootView.findViewById(R.id.ll_hat2_drumkit)
        hat3DrumkitPad = rootView.findViewById(R.id.ll_hat3_drumkit)

        clap1DrumkitPad = rootView.findViewById(R.id.ll_clap1_drumkit)
        clap2DrumkitPad = rootView.findViewById(R.id.ll_clap2_drumkit)
        clap3DrumkitPad = rootView.findViewById(R.id.ll_clap3_drumkit)

        kick1DrumkitPad = rootView.findViewById(R.id.ll_kick1_drumkit)
        kick2DrumkitPad = rootView.findViewById(R.id.ll_kick2_drumkit)
        kick3DrumkitPad = rootView.findViewById(R.id.ll_kick3_drumkit)


        //********************* VOCAL  ****************************************
        c1VocalPad = rootView.findViewById(R.id.ll_c1_vocal)
        c2VocalPad = rootView.findViewById(R.id.ll_c2_vocal)
        c3VocalPad = rootView.findViewById(R.id.ll_c3_vocal)

        d1VocalPad = rootView.findViewById(R.id.ll_d1_vocal)
        d2VocalPad = rootView.findViewById(R.id.ll_d2_vocal)
        d3VocalPad = rootView.findViewById(R.id.ll_d3_vocal)

        a1VocalPad = rootView.findViewById(R.id.ll_a1_vocal)
        a2VocalPad = rootView.findViewById(R.id.ll_a2_vocal)
        a3VocalPad = rootView.findViewById(R.id.ll_a3_vocal)

        f1VocalPad = rootView.findViewById(R.id.ll_f1_vocal)
        f2VocalPad = rootView.findViewById(R.id.ll_f2_vocal)
        f3VocalPad = rootView.findViewById(R.id.ll_f3_vocal)

        // ********************* PLUCK  ****************************************
        c1PluckPad = rootView.findViewById(R.id.ll_c1_pluck)
        c2PluckPad = rootView.findViewById(R.id.ll_c2_pluck)
        c3PluckPad = rootView.findViewById(R.id.ll_c3_pluck)
        d1PluckPad = rootView.findViewById(R.id.ll_d1_pluck)
        d2PluckPad = rootView.findViewById(R.id.ll_d2_pluck)
        d3PluckPad = rootView.findViewById(R.id.ll_d3_pluck)
        f1PluckPad = rootView.findViewById(R.id.ll_f1_pluck)
        f2PluckPad = rootView.findViewById(R.id.ll_f2_pluck)
        f3PluckPad = rootView.findViewById(R.id.ll_f3_pluck)
        a1PluckPad = rootView.findViewById(R.id.ll_a1_pluck)
        a2PluckPad = rootView.findViewById(R.id.ll_a2_pluck)
        a3PluckPad = rootView.findViewById(R.id.ll_a3_pluck)


        // Created before any listener is attached, so the first playSample finds a player to test
        // with isPlaying.
        mediaPlayer = MediaPlayer()


        //************************************ DRUMKIT LISTENERS  ***********************************


        // Start with the drum kit panel visible and the header set to suit.
        hideSubPanels()
        drumKitLayout!!.visibility = View.VISIBLE
        padNameText!!.text = resources.getString(R.string.drum_kit)

        // These buttons go to fixed panels whatever is showing: from the pluck panel, next still
        // shows pluck, and from vocals, prev still shows vocals.
        prevButton!!.setOnClickListener { hideSubPanels(); vocalLayout!!.visibility = View.VISIBLE; padNameText!!.text =  resources.getString(R.string.vocals)}   // circular
        nextButton!!.setOnClickListener { hideSubPanels(); pluckLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.pluck)}   // circular


        //*********************** DRUMKITS   *************************************

        djembe1DrumkitPad?.setOnClickListener { hideSubPanels(); vocalLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.vocals) } // previous
        // Most _drumkit pads switch panels instead of playing. Each has a fixed target and header:
        // for example, hat1 shows the synth panel titled R.string.synth, while clap2 and clap3
        // show the same panel titled R.string.synth_2.
        djembe2DrumkitPad?.setOnClickListener { hideSubPanels(); synthLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.synth) } // next

        djembe3DrumkitPad?.setOnClickListener { hideSubPanels(); pluckLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.pluck) } // next

        hat1DrumkitPad?.setOnClickListener { hideSubPanels(); synthLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.synth) } // next

        // Plays first and then logs the header; hat3 below does the same two steps in the other
        // order.
        hat2DrumkitPad?.setOnClickListener { playSample("samples/dk_hat2.wav"); Log.i("FILLIN", padNameText!!.text.toString()) }

        hat3DrumkitPad?.setOnClickListener { Log.i("FILLIN", padNameText!!.text.toString()); playSample("samples/dk_hat3.wav") }

        clap1DrumkitPad?.setOnClickListener { hideSubPanels(); vocalLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.vocals) } // previous

        clap2DrumkitPad?.setOnClickListener { hideSubPanels(); synthLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.synth_2) } // next

        clap3DrumkitPad?.setOnClickListener { hideSubPanels(); synthLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.synth_2) } // next

        kick1DrumkitPad?.setOnClickListener { hideSubPanels(); pluckLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.pluck) } // next

        kick2DrumkitPad?.setOnClickListener { Log.i("FILLIN", padNameText!!.text.toString()) }

        kick3DrumkitPad?.setOnClickListener { Log.i("FILLIN", padNameText!!.text.toString()) }



        //************************************ PLUCK LISTENERS  ***********************************
        c1PluckPad?.setOnClickListener { hideSubPanels(); drumKitLayout!!.visibility = View.VISIBLE;  padNameText!!.text = resources.getString(R.string.drum_kit) }    // circular

        c2PluckPad?.setOnClickListener { hideSubPanels(); vocalLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.vocals) } // previous


        // Hides the d, f and a pluck rows, shows c2 and c3, then leaves for the synth panel. The
        // pad changes persist in the hidden pluck panel, so returning to pluck afterwards shows
        // only c1 (untouched here), c2 and c3.
        c3PluckPad?.setOnClickListener {

            d1PluckPad?.visibility = View.GONE
            d2PluckPad?.visibility = View.GONE
            d3PluckPad?.visibility = View.GONE
            f1PluckPad?.visibility = View.GONE
            f2PluckPad?.visibility = View.GONE
            f3PluckPad?.visibility = View.GONE
            a1PluckPad?.visibility = View.GONE
            a2PluckPad?.visibility = View.GONE
            a3PluckPad?.visibility = View.GONE

            c2PluckPad?.visibility = View.VISIBLE
            c3PluckPad?.visibility = View.VISIBLE


            hideSubPanels(); synthLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.synth) // next circular

        }

        // Shows c2 and every d, f and a pluck pad, hides c3 and marks a1 clickable; c1 is
        // untouched and the panel stays on pluck. After a c3 tap and then a d1 tap, the panel
        // shows c1, c2 and all d, f and a pads, without c3.
        d1PluckPad?.setOnClickListener {

            a1PluckPad?.setClickable(true)

                c2PluckPad?.setVisibility(View.VISIBLE)
                d1PluckPad?.setVisibility(View.VISIBLE)
                d2PluckPad?.setVisibility(View.VISIBLE)
                d3PluckPad?.setVisibility(View.VISIBLE)
                f1PluckPad?.setVisibility(View.VISIBLE)
                f2PluckPad?.setVisibility(View.VISIBLE)
                f3PluckPad?.setVisibility(View.VISIBLE)
                a1PluckPad?.setVisibility(View.VISIBLE)
                a2PluckPad?.setVisibility(View.VISIBLE)
                a3PluckPad?.setVisibility(View.VISIBLE)

            c3PluckPad?.setVisibility(View.GONE)
        }

        // Like d1, this stays on the pluck panel. It hides the d and f rows plus a2 and a3,
        // leaving c1, c2, c3 and a1 as they were, and marks a3 clickable.
        d2PluckPad?.setOnClickListener {

            a3PluckPad?.isClickable = true



            d1PluckPad?.setVisibility(View.GONE)
            d2PluckPad?.setVisibility(View.GONE)
            d3PluckPad?.setVisibility(View.GONE)
            f1PluckPad?.setVisibility(View.GONE)
            f2PluckPad?.setVisibility(View.GONE)
            f3PluckPad?.setVisibility(View.GONE)
            a2PluckPad?.setVisibility(View.GONE)
            a3PluckPad?.setVisibility(View.GONE)

        }


        d3PluckPad?.setOnClickListener {

        }

        f1PluckPad?.setOnClickListener {



        }

        f2PluckPad?.setOnClickListener {

        }

        f3PluckPad?.setOnClickListener {

        }


        a1PluckPad?.setOnClickListener {  }

        a2PluckPad?.setOnClickListener { }

        a3PluckPad?.setOnClickListener {  }


        //************************************ VOCAL LISTENERS  ***********************************
        c1VocalPad?.setOnClickListener { hideSubPanels(); drumKitLayout!!.visibility = View.VISIBLE;  padNameText!!.text = resources.getString(R.string.drum_kit) } // previous

        // The pluck header depends on the path taken: reaching pluck from this pad shows
        // R.string.pluck_2, while the next button shows R.string.pluck for the same panel.
        c2VocalPad?.setOnClickListener { hideSubPanels(); pluckLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.pluck_2) } // next

        c3VocalPad?.setOnClickListener { hideSubPanels(); pluckLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.pluck_2) } // next

        d1VocalPad?.setOnClickListener { hideSubPanels(); drumKitLayout!!.visibility = View.VISIBLE;  padNameText!!.text = resources.getString(R.string.drum_kit) } // previous

        d2VocalPad?.setOnClickListener { Log.i("FILLIN", padNameText!!.text.toString()) }

        d3VocalPad?.setOnClickListener { Log.i("FILLIN", padNameText!!.text.toString()) }

        a1VocalPad?.setOnClickListener { Log.i("FILLIN", padNameText!!.text.toString()) }

        a2VocalPad?.setOnClickListener { Log.i("FILLIN", padNameText!!.text.toString()) }

        a3VocalPad?.setOnClickListener { hideSubPanels(); pluckLayout!!.visibility = View.VISIBLE; padNameText!!.text = resources.getString(R.string.pluck_2) }

        f1VocalPad?.setOnClickListener { hideSubPanels(); drumKitLayout!!.visibility = View.VISIBLE;  padNameText!!.text = resources.getString(R.string.drum_kit) } // previous

        f2VocalPad?.setOnClickListener { Log.i("FILLIN", padNameText!!.text.toString()) }

        // The only vocal pad that plays a sample; its file comes from the samples/synth folder.
        f3VocalPad?.setOnClickListener {
            playSample("samples/synth/vp_lead_2.wav")

        }


        // In each of these four rows, one pad switches panels and the other two play that
        // instrument's samples 1 and 2 in order. For example, clap1 switches, clap2 plays
        // dk_clap1.wav and clap3 plays dk_clap2.wav.
        djembe1Pad?.setOnClickListener {
            playSample("samples/dk_djembe1.wav")

            Log.i("FILLIN", padNameText!!.text.toString())
        }

        djembe2Pad?.setOnClickListener {
            hideSubPanels(); drumKitLayout!!.visibility = View.VISIBLE;
            padNameText!!.text = resources.getString(R.string.drum_kit)
        }

        djembe3Pad?.setOnClickListener {
            playSample("samples/dk_djembe2.wav")

            Log.i("FILLIN", padNameText!!.text.toString())
        }

        hat1Pad?.setOnClickListener {
            playSample("samples/dk_hat1.wav")

            Log.i("FILLIN", padNameText!!.text.toString())
        }

        // Unlike the other panel switches, this one sets the header from a literal rather than
        // from resources.
        hat2Pad?.setOnClickListener {
            hideSubPanels(); vocalLayout!!.visibility = View.VISIBLE; padNameText!!.text =
            "Vocals"
        }

        hat3Pad?.setOnClickListener {
            playSample("samples/dk_hat2.wav")

            Log.i("FILLIN", padNameText!!.text.toString())
        }

        clap1Pad?.setOnClickListener {
            hideSubPanels(); drumKitLayout!!.visibility = View.VISIBLE;
            padNameText!!.text = resources.getString(R.string.drum_kit)
        } // previous

        clap2Pad?.setOnClickListener {
            playSample("samples/dk_clap1.wav")

            Log.i("FILLIN", padNameText!!.text.toString())
        }

        clap3Pad?.setOnClickListener {
            playSample("samples/dk_clap2.wav")

            Log.i("FILLIN", padNameText!!.text.toString())
        }

        kick1Pad?.setOnClickListener {
            hideSubPanels(); synthLayout!!.visibility = View.VISIBLE;
            padNameText!!.text = resources.getString(R.string.synth_2)
        } // next

        kick2Pad?.setOnClickListener {
            playSample("samples/dk_kick1.wav")

            Log.i("FILLIN", padNameText!!.text.toString())
        }

        kick3Pad?.setOnClickListener {
            playSample("samples/dk_kick2.wav")

            Log.i("FILLIN", padNameText!!.text.toString())
        }
        return rootView
    }

    /** The player that onCreateView or the last tap made is released with the view. */
    override fun onDestroyView() {
        super.onDestroyView()
        // The field still points at the released player afterwards; onCreateView assigns a new one
        // if the view is created again.
        mediaPlayer?.release()
    }
}
