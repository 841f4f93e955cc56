package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.media.MediaPlayer
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.quatanix.djay.musicmaker.kt.R
import unnamed.BaseActivity
import unnamed.MixerRunnable
import unnamed.MixerTask
import unnamed.TextColorUtil

// Mixer screen; the deck loop toggles update each deck's loop label, panel, icon and beat texts.
class KTDJMixerActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Deck one's playback position when its loop was last switched on.
     */
    @JvmField
    var bpmIndex = 0
    /**
     * Deck two's playback position when its loop was last switched on.
     */
    @JvmField
    var deckTwoPosition = 0

    @JvmField
    var deckOneIcon: ImageView? = null
    @JvmField
    var deckTwoIcon: ImageView? = null

    @JvmField
    var deckOneLabel: TextView? = null
    @JvmField
    var deckTwoLabel: TextView? = null
    @JvmField
    var bpmPanelA: LinearLayout? = null
    @JvmField
    var bpmPanelB: LinearLayout? = null
    @JvmField
    var beatTextA: TextView? = null
    @JvmField
    var beatTextB: TextView? = null
    /**
     * Indices 0 to 5 belong to deck one and 6 to 11 to deck two. A beat text is highlighted when
     * its text equals that deck's label.
     */
    @JvmField
    val beatTexts = arrayOfNulls<TextView>(12)

    /**
     * Three outcomes. If the loop is off, it starts on this beat and records the current position.
     * If it is on and the same beat is chosen again, it stops. If it is on and a different beat is
     * chosen, only the label changes and the recorded position stays. The beat highlights are then
     * refreshed to match.
     */
    fun toggleDeckOneLoop(beat: String) {
        if (!deckOneActive) {
            if (deckOneLabel != null) {
                deckOneLabel!!.text = beat
            }
            // Taken only when the loop is first switched on, so choosing another beat later keeps
            // this start position. This throws if deck one's player has not been created.
            bpmIndex = players[0]!!.currentPosition
            deckOneActive = true
            if (bpmPanelA != null) {
                bpmPanelA!!.setBackgroundResource(R.drawable.ic_current_loop_selected1)
            }
            if (deckOneLabel != null) {
                TextColorUtil.setTextColor(this, R.color.white, deckOneLabel!!)
            }

            if (deckOneIcon != null) {
                deckOneIcon!!.setColorFilter(resources.getColor(R.color.white))
            }

            if (beatTextA != null) {
                beatTextA!!.setBackgroundResource(R.drawable.ic_rect_selected)
            }

            if (beatTextA != null) {
                TextColorUtil.setTextColor(this, R.color.theme1_color, beatTextA!!)
            }
        } else if (deckOneLabel?.text.toString() == beat) {
            // Choosing the current beat again turns the loop off
            deckOneActive = false

            if (bpmPanelA != null) {
                bpmPanelA!!.setBackgroundResource(R.drawable.ic_current_loop_bg)
            }
            if (deckOneLabel != null) {
                TextColorUtil.setTextColor(this, R.color.txt_color, deckOneLabel!!)
            }
            if (deckOneIcon != null) {
                deckOneIcon!!.setColorFilter(resources.getColor(R.color.txt_color))
            }


            if (beatTextA != null) {
                beatTextA!!.setBackgroundResource(R.drawable.ic_rect)
            }
            if (beatTextA != null) {
                TextColorUtil.setTextColor(this, R.color.txt_color, beatTextA!!)
            }
        } else {
            // The loop stays on under the new beat. The label is updated before the highlight pass
            // below, so that pass compares against the new beat.
            if (deckOneLabel != null) {
                deckOneLabel!!.text = beat
            }
        }
        // Deck one owns the first six beat texts; highlight the one matching the active loop
        for (i in 0..5) {
            if (!deckOneActive) {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect)
                }

                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.txt_color, beatTexts[i]!!)
                }
            } else if (deckOneLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect_selected)
                }
                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.theme1_color, beatTexts[i]!!)
                }
            } else {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect)
                }

                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.txt_color, beatTexts[i]!!)
                }
            }
        }
        // Runs after the views are updated, so the task sees the new active flag and position. An
        // exception raised while submitting is printed and not rethrown.
        try {
            AsyncTask.execute(MixerRunnable(this, 3))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Mirrors toggleDeckOneLoop, using players[1], bpmPanelB, beatTextB and beatTexts 6 to 11,
     * with theme2_color as the highlight.
     */
    fun toggleDeckTwoLoop(beat: String) {
        if (!deckTwoActive) {
            if (deckTwoLabel != null) {
                deckTwoLabel!!.text = beat
            }
            // Recorded only when the loop starts, never when the beat is changed while it is
            // active. This throws if deck two's player is null.
            deckTwoPosition = players[1]!!.currentPosition
            deckTwoActive = true

            if (bpmPanelB != null) {
                bpmPanelB!!.setBackgroundResource(R.drawable.ic_current_loop_selected2)
            }
            if (deckTwoLabel != null) {
                TextColorUtil.setTextColor(this, R.color.white, deckTwoLabel!!)
            }
            if (deckTwoIcon != null) {
                deckTwoIcon!!.setColorFilter(resources.getColor(R.color.white))
            }

            if (beatTextB != null) {
                beatTextB!!.setBackgroundResource(R.drawable.ic_rect_selected)
            }
            if (beatTextB != null) {
                TextColorUtil.setTextColor(this, R.color.theme2_color, beatTextB!!)
            }
        } else if (deckTwoLabel?.text.toString() == beat) {
            // Choosing the current beat again turns the loop off
            deckTwoActive = false

            if (bpmPanelB != null) {
                bpmPanelB!!.setBackgroundResource(R.drawable.ic_current_loop_bg)
            }

            if (deckTwoLabel != null) {
                TextColorUtil.setTextColor(this, R.color.txt_color, deckTwoLabel!!)
            }
            if (deckTwoIcon != null) {
                deckTwoIcon!!.setColorFilter(resources.getColor(R.color.txt_color))
            }

            if (beatTextB != null) {
                beatTextB!!.setBackgroundResource(R.drawable.ic_rect)
            }
            if (beatTextB != null) {
                TextColorUtil.setTextColor(this, R.color.txt_color, beatTextB!!)
            }
        } else {
            if (deckTwoLabel != null) {
                deckTwoLabel!!.text = beat
            }
        }
        // Deck two owns the last six beat texts; highlight the one matching the active loop
        for (i in 6..11) {
            if (!deckTwoActive) {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect)
                }
                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.txt_color, beatTexts[i]!!)
                }
            } else if (deckTwoLabel?.text.toString() == beatTexts[i]?.text.toString()) {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect_selected)
                }
                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.theme2_color, beatTexts[i]!!)
                }
            } else {
                if (beatTexts[i] != null) {
                    beatTexts[i]!!.setBackgroundResource(R.drawable.ic_rect)
                }
                if (beatTexts[i] != null) {
                    TextColorUtil.setTextColor(this, R.color.txt_color, beatTexts[i]!!)
                }
            }
        }
        AsyncTask.execute(MixerTask(this, 1))
    }

    @JvmField
    var timer: BeatTimer? = null

    /**
     * Set and cleared only by the toggle methods. Each flag decides whether the next call starts,
     * stops or relabels that deck's loop.
     */
    @JvmField
    var deckOneActive = false
    @JvmField
    var deckTwoActive = false


    companion object {
        @JvmField
        var cueImageB: ImageView? = null
        /**
         * Shared by all instances. Index 0 is deck one and index 1 is deck two.
         */
        @JvmField
        var players = arrayOfNulls<MediaPlayer>(2)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
