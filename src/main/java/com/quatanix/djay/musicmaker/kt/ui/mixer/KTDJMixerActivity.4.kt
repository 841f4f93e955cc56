package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.quatanix.djay.musicmaker.kt.R
import unnamed.ActionRunnable
import unnamed.BaseActivity
import unnamed.TaskRunnable
import unnamed.TextColorUtil

/**
 * This is a two-deck mixer screen. Deck one uses beat pads 0..5 and breakpoint slots 0..7. Deck
 * two uses beat pads 6..11 and breakpoint slots 8..15.
 */
class KTDJMixerActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    var playButtonA: ImageView? = null
    var playButtonB: ImageView? = null
    var guideImage: ImageView? = null
    var deckOneIcon: ImageView? = null
    var deckTwoIcon: ImageView? = null
    var recorder: MediaRecorder? = null
    var timer: RecordingTimer? = null

    var activeSampleIndex = 0
    /**
     * -1 is the value restored when recording stops.
     */
    var lastTimerValue = -1
    var beatLabels = ArrayList<String>()

    /**
     * These four arrays share the same 16 slot indices. Slot j in each refers to the same
     * breakpoint.
     */
    val buttons = arrayOfNulls<ImageView>(16)
    val breakpointTexts = arrayOfNulls<TextView>(16)
    val breakpointTimeTexts = arrayOfNulls<TextView>(16)
    val cueTimeLabels = arrayOfNulls<TextView>(16)
    /**
     * There are 12 beat pads: indices 0..5 for deck one and 6..11 for deck two.
     */
    val beatTexts = arrayOfNulls<TextView>(12)

    var bpmIndex = 0
    var deckOneActive = false
    var deckTwoActive = false

    var deckOneLabel: TextView? = null
    var deckTwoLabel: TextView? = null
    var deckTwoPosition = 0

    var bpmTextA: TextView? = null
    var beatTextA: TextView? = null
    var beatTextB: TextView? = null
    var bpmPanelA: LinearLayout? = null
    var bpmPanelB: LinearLayout? = null
    var isRecording = false

    var clearSelectedA = false
    var clearSelectedB = false
    var dialogEnabled = false

    override fun onClick(view: View) {

        // Every click except iv_back sets isRecording to true before dispatch. Nothing in this
        // method sets it back to false.
        if (view.id != R.id.iv_back) {
            isRecording = true
        }
        Log.d("aijfiejfiajid", "onClick: openRate = " + isRecording)

        // breakPointClick sees every clicked view before the when below, including the back, deck
        // and recording controls.
        breakPointClick(view)
        when (view.id) {

            R.id.iv_nextA -> {

                // indexOf returns -1 when the label is not in beatLabels, so this becomes 0 and
                // the label jumps to the first entry. For example, if the label reads "x" and the
                // list is ["1/2","1","2"], the label becomes "1/2".
                val indexA = beatLabels.indexOf(deckOneLabel?.text.toString()) + 1

                // The label stops at the last entry. Pressing next there leaves it unchanged.
                if(indexA <= beatLabels.size-1)
                    deckOneLabel?.text = beatLabels[indexA]


                // beatTexts 0..5 belong to deck one and 6..11 to deck two. The highlight is only
                // refreshed while the deck is active. When the deck is inactive, the label changes
                // but the pads keep their old colours.
                for (i in 0..5) {
                    if (deckOneActive)
                        if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                        } else {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                }
            }
            R.id.iv_prevA -> {

                // A label that is not in the list gives -2 here, and a label at index 0 gives -1.
                // Both fail the check, so the label stays as it is.
                val indexA = beatLabels.indexOf(deckOneLabel?.text.toString()) - 1

                if(indexA >= 0)
                    deckOneLabel?.text = beatLabels[indexA]


                for (i in 0..5) {
                    if (deckOneActive)
                        if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                        } else {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                }
            }
            R.id.iv_nextB -> {

                val indexB = beatLabels.indexOf(deckTwoLabel?.text.toString()) + 1

                if(indexB <= beatLabels.size-1)
                    deckTwoLabel?.text = beatLabels[indexB]

                for (i in 6..11) {
                    if (deckTwoActive)
                        if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                        } else {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                }
            }
            R.id.iv_prevB -> {

                val indexB = beatLabels.indexOf(deckTwoLabel?.text.toString()) - 1

                if(indexB >= 0)
                    deckTwoLabel?.text = beatLabels[indexB]

                for (i in 6..11) {
                    if (deckTwoActive)
                        if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                        } else {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                }
            }
            // Slots 0..7 belong to deck A and 8..15 to deck B. Turning the mode off restores the
            // text and time labels only for slots that hold a time.
            R.id.iv_clearA -> if (clearSelectedA) {
                clearSelectedA = false
                playButtonA?.setImageResource(R.drawable.ic_clear)
                for (j in 0..7)
                    if (breakpointTimeTexts[j]?.text.toString() != "") {
                        buttons[j]?.visibility = View.GONE
                        breakpointTexts[j]?.visibility = View.VISIBLE
                        cueTimeLabels[j]?.visibility = View.VISIBLE
                    }
            } else {
                // clearSelectedA only becomes true, and the icon only changes, when at least one
                // of slots 0..7 has a non-empty time. If all are empty, the mode stays off.
                for (j in 0..7)
                    if (breakpointTimeTexts[j]?.text.toString() != "") {
                        clearSelectedA = true
                        playButtonA?.setImageResource(R.drawable.ic_clear_selecteda)
                        buttons[j]?.visibility = View.VISIBLE
                        breakpointTexts[j]?.visibility = View.GONE
                        cueTimeLabels[j]?.visibility = View.GONE
                    }
            }


            R.id.iv_clearB -> if (clearSelectedB) {
                clearSelectedB = false
                playButtonB?.setImageResource(R.drawable.ic_clear)
                for (j in 8..15)
                    if (breakpointTimeTexts[j]?.text.toString() != "") {
                        buttons[j]?.visibility = View.GONE
                        breakpointTexts[j]?.visibility = View.VISIBLE
                        cueTimeLabels[j]?.visibility = View.VISIBLE
                    }
            } else {
                for (j in 8..15)
                    if (breakpointTimeTexts[j]?.text.toString() != "") {
                        clearSelectedB = true
                        playButtonB?.setImageResource(R.drawable.ic_clear_selectedb)
                        buttons[j]?.visibility = View.VISIBLE
                        breakpointTexts[j]?.visibility = View.GONE
                        cueTimeLabels[j]?.visibility = View.GONE
                    }
            }


            R.id.iv_back -> onBackPressed()

            R.id.ly_slip_continueA -> {


                if (deckOneActive) {
                    deckOneActive = false
                    bpmPanelA?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                    deckOneLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    deckOneIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                    beatTextA?.setBackgroundResource(R.drawable.ic_rect)
                    beatTextA?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }

                } else {
                    // The current position of deck one's player, in milliseconds, is captured
                    // before the deck is flagged active. players[0] must already be set, or the !!
                    // throws.
                    bpmIndex = players[0]!!.currentPosition
                    deckOneActive = true
                    bpmPanelA?.setBackgroundResource(R.drawable.ic_current_loop_selected1)
                    deckOneLabel?.let { TextColorUtil.setTextColor(this, R.color.white, it) }
                    deckOneIcon?.setColorFilter(resources.getColor(R.color.white))
                    beatTextA?.setBackgroundResource(R.drawable.ic_rect_selected)
                    beatTextA?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                }
                for (i in 0..5) {
                    if (!deckOneActive) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    } else if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                    } else {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    }
                }
                // This runs on AsyncTask's shared serial executor, off the UI thread, for both
                // turning the deck on and turning it off. The UI changes above are made first.
                AsyncTask.execute(ActionRunnable(this, 7))
            }
            R.id.ly_slip_continueB -> {
                if (deckTwoActive) {
                    deckTwoActive = false
                    bpmPanelB?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                    deckTwoLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    deckTwoIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                    beatTextB?.setBackgroundResource(R.drawable.ic_rect)
                    beatTextB?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }

                } else {
                    deckTwoPosition = players[1]!!.currentPosition
                    deckTwoActive = true
                    bpmPanelB?.setBackgroundResource(R.drawable.ic_current_loop_selected2)
                    deckTwoLabel?.let { TextColorUtil.setTextColor(this, R.color.white, it) }
                    deckTwoIcon?.setColorFilter(resources.getColor(R.color.white))
                    beatTextB?.setBackgroundResource(R.drawable.ic_rect_selected)
                    beatTextB?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                }
                for (i in 6..11) {
                    if (!deckTwoActive) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    } else if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                    } else {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    }
                }
                // Any exception thrown while scheduling is printed and swallowed, so the UI
                // changes above stay applied.
                try {
                    AsyncTask.execute(TaskRunnable(this, 7))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // While deck one is active, this steps the label back one entry. At the first entry,
            // or with a label not in the list, it turns the deck off instead.
            R.id.tv_inA -> {
                if (deckOneActive) {
                    
                    val indexA = beatLabels.indexOf(deckOneLabel?.text.toString()) - 1

                    if(indexA >= 0) {
                        deckOneLabel?.text = beatLabels[indexA]

                        for (i in 0..5) {
                            if (deckOneActive)
                                if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme1_color, it) }
                                } else {
                                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                                }
                        }

                    }else {

                        deckOneActive = false
                        bpmPanelA?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                        deckOneLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        deckOneIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                        for (i in 0..5) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                        beatTextA?.setBackgroundResource(R.drawable.ic_rect)
                        beatTextA?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        // This return leaves onClick entirely, so the beat pad loops at the end
                        // are skipped for this click.
                        return

                    }

                }
            }
            R.id.tv_inB -> {
                if (deckTwoActive) {

                    val indexB = beatLabels.indexOf(deckTwoLabel?.text.toString()) - 1

                    if(indexB >= 0) {
                        deckTwoLabel?.text = beatLabels[indexB]

                        for (i in 6..11) {
                            if (deckTwoActive)
                                if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect_selected)
                                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.theme2_color, it) }
                                } else {
                                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                                }
                        }
                    }else{

                        deckTwoActive = false
                        bpmPanelB?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                        deckTwoLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        deckTwoIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                        for (i in 6..11) {
                            beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                            beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        }
                        beatTextB?.setBackgroundResource(R.drawable.ic_rect)
                        beatTextB?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                        return
                    }
                }
            }

            // This only turns the deck off. It does nothing while the deck is already inactive.
            R.id.tv_outA -> if (deckOneActive) {
                deckOneActive = false
                bpmPanelA?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                deckOneLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                deckOneIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                for (i in 0..5) {
                    beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                    beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                }
                beatTextA?.setBackgroundResource(R.drawable.ic_rect)
                beatTextA?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
            }

            R.id.tv_outB ->
                if (deckTwoActive) {
                    deckTwoActive = false
                    bpmPanelB?.setBackgroundResource(R.drawable.ic_current_loop_bg)
                    deckTwoLabel?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    deckTwoIcon?.setColorFilter(resources.getColor(R.color.txt_color))
                    for (i in 6..11) {
                        beatTexts[i]?.setBackgroundResource(R.drawable.ic_rect)
                        beatTexts[i]?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                    }
                    beatTextB?.setBackgroundResource(R.drawable.ic_rect)
                    beatTextB?.let { TextColorUtil.setTextColor(this, R.color.txt_color, it) }
                }

            // When dialogEnabled is true, recording is stopped and the mixes screen is opened.
            // Otherwise only the mixes screen is opened.
            R.id.iv_mixes_list_rkappzia -> if (dialogEnabled) {
                try {
                    timer?.cancel()
                    lastTimerValue = -1
                    activeSampleIndex = 0
                    bpmTextA?.text = "00:00"
                    dialogEnabled = false
                    // MediaRecorder.stop throws a RuntimeException if nothing valid was recorded.
                    // The catch then skips the toast, the icon change, hiding the timer text and
                    // opening the mixes list. The timer has already been cancelled and
                    // dialogEnabled already cleared by then.
                    recorder?.stop()
                    recorder?.release()
                    Toast.makeText(this, getString(R.string.Recording_Saved_mixer), Toast.LENGTH_LONG).show()
                    guideImage?.setImageResource(R.drawable.ic_recording_stopped)
                    bpmTextA?.visibility = View.GONE

                    var i = Intent(this, KTMyMixesActivity::class.java)
                    // The extra tells KTMyMixesActivity which screen opened it. Its result comes
                    // back under request code 1.
                    i.putExtra("TAG", "MusicMixerActivity")
                    startActivityForResult(i, 1)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val i = Intent(this, KTMyMixesActivity::class.java)
                i.putExtra("TAG", "MusicMixerActivity")
                startActivityForResult(i, 1)
            }
        }

        // These loops run after the when for every click that did not return early. beatViewIds[i]
        // is paired with beatTexts[i] by index, and the pad's text is passed as the loop label.
        for (i in 0..5) {
            if (view.id == beatViewIds[i]) {
                toggleDeckOneLoop(beatTexts[i]?.text.toString())
            }
        }

        for (i in 6..11) {
            if (view.id == beatViewIds[i]) {
                toggleDeckTwoLoop(beatTexts[i]?.text.toString())
            }
        }

    }

    /**
     * This is a single array shared across all instances and kept across activity recreation.
     * Index 0 drives deck one and index 1 drives deck two.
     */
    companion object {
        var players: Array<MediaPlayer?> = arrayOfNulls(2)
    }
}
