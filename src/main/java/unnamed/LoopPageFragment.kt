/*
 * Drives a loop page of twenty pads in five groups of four: beat, bass, pad, lead and arp. Each
 * group shares one MediaPlayer, so only one pad per group sounds at a time. onCreateView binds
 * every pad's layout, label and mark into numbered fields, creates the players and attaches a
 * listener to each layout. startLoop, stopLoop and resetOtherPads find a pad's index through
 * padLayouts() and use index / 4 to pick its group in SELECTED, NOT_SELECTED and the player and
 * state arrays. toggleRecording records the microphone to a file, and stopPlayback and
 * releaseResources silence everything.
 */
package unnamed

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Pad views and players live in numbered fields rather than collections. padLayouts(), padLabels()
 * and padMarks() gather them into arrays whose index is the pad number minus one.
 */
class LoopPageFragment : Fragment() {
    /**
     * The five group states start at 0. startLoop writes the place (1-4) of the pad it started in
     * that group, for example bassState = 3 after pad 7 plays.
     */
    var beatState = 0
    var bassState = 0
    var padState = 0
    var leadState = 0
    var arpState = 0
    var bassProgress = 0

    /**
     * Goes true when toggleRecording's start branch begins and false once the recording stops or
     * fails. toggleRecording, stopPlayback and releaseResources all read it to decide whether a
     * recorder needs stopping.
     */
    var isRecording: Boolean = false
    var recordingName: String = ""
    /**
     * A recorder exists from construction. toggleRecording releases it and builds a fresh one
     * before configuring, and the stop paths leave the field null afterwards.
     */
    var mediaRecorder: MediaRecorder? = MediaRecorder()

    var handler1: Handler? = null
    var handler2: Handler? = null
    var handler3: Handler? = null
    var handler4: Handler? = null
    var handler5: Handler? = null
    var handler6: Handler? = null
    var handler7: Handler? = null
    var handler8: Handler? = null
    var handler9: Handler? = null
    var handler10: Handler? = null
    var handler11: Handler? = null
    var handler12: Handler? = null
    var handler13: Handler? = null
    var handler14: Handler? = null
    var handler15: Handler? = null
    var handler16: Handler? = null
    var handler17: Handler? = null
    var handler18: Handler? = null
    var handler19: Handler? = null
    var handler20: Handler? = null
    /**
     * One player per group, indexed 0-4 in this order by startLoop and stopLoop. startLoop swaps
     * in a new player on each start, so these references change over time.
     */
    var beatPlayer: MediaPlayer? = null
    var bassPlayer: MediaPlayer? = null
    var padPlayer: MediaPlayer? = null
    var leadPlayer: MediaPlayer? = null
    var arpPlayer: MediaPlayer? = null

    /**
     * startLoop opens its assets through this reference with !!. If it is null, every start fails
     * inside startLoop's catch.
     */
    var beatMakerActivity: KTBeatMakerActivity? = null // Instance of BeatMakerActivity

    /**
     * Set in onCreateView. A label stays null if the layout lacks its id, which is why every use
     * goes through ?.
     */
    var beatText1: TextView? = null
    var beatText2: TextView? = null
    var beatText3: TextView? = null
    var beatText4: TextView? = null
    var beatText5: TextView? = null
    var beatText6: TextView? = null
    var beatText7: TextView? = null
    var beatText8: TextView? = null
    var beatText9: TextView? = null
    var beatText10: TextView? = null
    var beatText11: TextView? = null
    var beatText12: TextView? = null
    var beatText13: TextView? = null
    var beatText14: TextView? = null
    var beatText15: TextView? = null
    var beatText16: TextView? = null
    var beatText17: TextView? = null
    var beatText18: TextView? = null
    var beatText19: TextView? = null
    var beatText20: TextView? = null

    /**
     * Non-null after onCreateView, because the casts there throw rather than store null.
     */
    var gifImage1: ImageView? = null
    var gifImage2: ImageView? = null
    var gifImage3: ImageView? = null
    var gifImage4: ImageView? = null
    var gifImage5: ImageView? = null
    var gifImage6: ImageView? = null
    var gifImage7: ImageView? = null
    var gifImage8: ImageView? = null
    var gifImage9: ImageView? = null
    var gifImage10: ImageView? = null
    var gifImage11: ImageView? = null
    var gifImage12: ImageView? = null
    var gifImage13: ImageView? = null
    var gifImage14: ImageView? = null
    var gifImage15: ImageView? = null
    var gifImage16: ImageView? = null
    var gifImage17: ImageView? = null
    var gifImage18: ImageView? = null
    var gifImage19: ImageView? = null
    var gifImage20: ImageView? = null

    /**
     * The pad's clickable container. Its background shows whether the pad is selected, taken from
     * SELECTED or NOT_SELECTED by group.
     */
    var loopLayout1: LinearLayout? = null
    var loopLayout2: LinearLayout? = null
    var loopLayout3: LinearLayout? = null
    var loopLayout4: LinearLayout? = null
    var loopLayout5: LinearLayout? = null
    var loopLayout6: LinearLayout? = null
    var loopLayout7: LinearLayout? = null
    var loopLayout8: LinearLayout? = null
    var loopLayout9: LinearLayout? = null
    var loopLayout10: LinearLayout? = null
    var loopLayout11: LinearLayout? = null
    var loopLayout12: LinearLayout? = null
    var loopLayout13: LinearLayout? = null
    var loopLayout14: LinearLayout? = null
    var loopLayout15: LinearLayout? = null
    var loopLayout16: LinearLayout? = null
    var loopLayout17: LinearLayout? = null
    var loopLayout18: LinearLayout? = null
    var loopLayout19: LinearLayout? = null
    var loopLayout20: LinearLayout? = null

    var pendingRunnable: Runnable? = null

    var featureLayout: LinearLayout? = null

    /**
     * Pads come in groups of four, each with its own unselected drawable. The groups are 1-4, 5-8,
     * 9-12, 13-16 and 17-20.
     */
    fun resetBeatBackgrounds() {
        // Reset all loop boxes to their unselected background
        try {
            // resources throws IllegalStateException when the fragment is not attached. That
            // happens on the first access, so the empty catch leaves every background unchanged.
            loopLayout1?.background =
                resources.getDrawable(R.drawable.ic_beat_not_select) // for 1-4
            loopLayout2?.background =
                resources.getDrawable(R.drawable.ic_beat_not_select)
            loopLayout3?.background =
                resources.getDrawable(R.drawable.ic_beat_not_select)
            loopLayout4?.background =
                resources.getDrawable(R.drawable.ic_beat_not_select)
            loopLayout5?.background =
                resources.getDrawable(R.drawable.ic_bass_not_select) // for 5-8
            loopLayout6?.background =
                resources.getDrawable(R.drawable.ic_bass_not_select)
            loopLayout7?.background =
                resources.getDrawable(R.drawable.ic_bass_not_select)
            loopLayout8?.background =
                resources.getDrawable(R.drawable.ic_bass_not_select)
            loopLayout9?.background =
                resources.getDrawable(R.drawable.ic_padd_not_select) // for 9-12
            loopLayout10?.background =
                resources.getDrawable(R.drawable.ic_padd_not_select)
            loopLayout11?.background =
                resources.getDrawable(R.drawable.ic_padd_not_select)
            loopLayout12?.background =
                resources.getDrawable(R.drawable.ic_padd_not_select)
            loopLayout13?.background =
                resources.getDrawable(R.drawable.ic_lead_not_select) // for 13-16
            loopLayout14?.background =
                resources.getDrawable(R.drawable.ic_lead_not_select)
            loopLayout15?.background =
                resources.getDrawable(R.drawable.ic_lead_not_select)
            loopLayout16?.background =
                resources.getDrawable(R.drawable.ic_lead_not_select)
            loopLayout17?.background =
                resources.getDrawable(R.drawable.ic_arp_not_select) // for 17-20
            loopLayout18?.background =
                resources.getDrawable(R.drawable.ic_arp_not_select)
            loopLayout19?.background =
                resources.getDrawable(R.drawable.ic_arp_not_select)
            loopLayout20?.background =
                resources.getDrawable(R.drawable.ic_arp_not_select)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Like the background reset, this needs an attached fragment. If it is detached, the exception
     * is printed and no colours change.
     */
    fun resetBeatTextColors() {
        // All twenty labels get the colour that stopLoop and resetOtherPads give to a single pad.
        try {
            // Reset all text colors to the default color
            beatText1?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText2?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText3?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText4?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText5?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText6?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText7?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText8?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText9?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText10?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText11?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText12?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText13?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText14?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText15?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText16?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText17?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText18?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText19?.setTextColor(resources.getColor(R.color.color_9FA7A9))
            beatText20?.setTextColor(resources.getColor(R.color.color_9FA7A9))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * GONE also removes the image from layout, not just from view.
     */
    fun hideGifs1To4() {
        // Each of the five hide methods covers one group's four marks. stopLoop picks one of them
        // by group, and stopPlayback calls all five.
        try {
            gifImage1?.setVisibility(View.GONE)
            gifImage2?.setVisibility(View.GONE)
            gifImage3?.setVisibility(View.GONE)
            gifImage4?.setVisibility(View.GONE)
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Group index 1, pads 5-8.
     */
    fun hideGifs5To8() {
        try {
            gifImage5?.setVisibility(View.GONE)
            gifImage6?.setVisibility(View.GONE)
            gifImage7?.setVisibility(View.GONE)
            gifImage8?.setVisibility(View.GONE)
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Group index 2, pads 9-12.
     */
    fun hideGifs9To12() {
        try {
            gifImage9?.setVisibility(View.GONE)
            gifImage10?.setVisibility(View.GONE)
            gifImage11?.setVisibility(View.GONE)
            gifImage12?.setVisibility(View.GONE)
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Group index 3, pads 13-16.
     */
    fun hideGifs13To16() {
        try {
            gifImage13?.setVisibility(View.GONE)
            gifImage14?.setVisibility(View.GONE)
            gifImage15?.setVisibility(View.GONE)
            gifImage16?.setVisibility(View.GONE)
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Group index 4, pads 17-20.
     */
    fun hideGifs17To20() {
        try {
            gifImage17?.setVisibility(View.GONE)
            gifImage18?.setVisibility(View.GONE)
            gifImage19?.setVisibility(View.GONE)
            gifImage20?.setVisibility(View.GONE)
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Index i holds pad i + 1, so indexOf(layout) gives 0-19 for a pad. A new array is built on
     * every call, so it always reflects the current fields.
     */
    fun padLayouts() = arrayOf<View?>(
        loopLayout1, loopLayout2, loopLayout3, loopLayout4, loopLayout5, loopLayout6, loopLayout7,
        loopLayout8, loopLayout9, loopLayout10, loopLayout11, loopLayout12,
        loopLayout13, loopLayout14, loopLayout15, loopLayout16,
        loopLayout17, loopLayout18, loopLayout19, loopLayout20
    )

    /**
     * Same order as padLayouts(), so one index names both a pad's layout and its label. stopLoop
     * and resetOtherPads rely on that.
     */
    fun padLabels() = arrayOf(
        beatText1, beatText2, beatText3, beatText4, beatText5, beatText6, beatText7, beatText8, beatText9, beatText10,
        beatText11, beatText12, beatText13, beatText14, beatText15, beatText16, beatText17, beatText18, beatText19, beatText20
    )

    fun padMarks() = arrayOf(
        gifImage1, gifImage2, gifImage3, gifImage4, gifImage5, gifImage6, gifImage7, gifImage8, gifImage9, gifImage10,
        gifImage11, gifImage12, gifImage13, gifImage14, gifImage15, gifImage16, gifImage17, gifImage18, gifImage19, gifImage20
    )

    /**
     * The delayed start of a tapped loop pad: [path] (by default MyLoopMusic/r_loop<pad>.mp3) loops
     * on its group's player (beatPlayer..arpPlayer, four pads a group), the pad is highlighted, the
     * group's state (beatState..arpState) records the pad's place in the group (1-4) and the pad takes
     * taps again.
     */
    fun startLoop(layout: View?, path: String?) {
        // Worked example: loopLayout7 gives pad 6 and group 6 / 4 = 1, so bassPlayer, SELECTED[1]
        // and bassState are used. The default path is MyLoopMusic/r_loop7.mp3, and bassState
        // becomes 6 % 4 + 1 = 3.
        val pad = padLayouts().indexOf(layout)
        // Bound property references let one code path read and replace whichever group field the
        // index picks.
        val player = arrayOf(::beatPlayer, ::bassPlayer, ::padPlayer, ::leadPlayer, ::arpPlayer)[pad / 4]
        // The highlight is set before the try, so it stays even when loading the loop fails.
        layout?.setBackgroundResource(SELECTED[pad / 4])
        try {
            // The group's old player is stopped and released before a new one takes the field, so
            // starting a second pad in a group cuts off the first.
            val old = player.get()
            // The isPlaying check keeps stop() away from the idle players made in onCreateView,
            // where stop() would throw before the new player is built.
            if (old != null && old.isPlaying) {
                old.stop()
                old.reset()
            }
            // release() runs for any old player, playing or not, so the idle players from
            // onCreateView are freed too.
            old?.release()
            val fresh = MediaPlayer()
            // The new player is stored before it is prepared. If a later step throws, the field
            // keeps this unprepared player, and the next start in the group releases it.
            player.set(fresh)
            // openFd throws for an asset that is missing or stored compressed. The catch prints
            // the error and leaves the group state unchanged.
            val afd = beatMakerActivity!!.assets.openFd(path ?: "MyLoopMusic/r_loop${pad + 1}.mp3")
            fresh.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // Once setDataSource returns, the player holds its own reference to the data, so the
            // asset descriptor can be closed before prepare().
            afd.close()
            // prepare() blocks until the loop can play. Looping is set before start() so the loop
            // repeats from its first pass, and the group state is written only after start()
            // succeeds.
            fresh.prepare()
            fresh.isLooping = true
            fresh.start()
            arrayOf(::beatState, ::bassState, ::padState, ::leadState, ::arpState)[pad / 4].set(pad % 4 + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs whether or not the loop started, so a failed load never leaves the pad disabled.
        layout?.isEnabled = true
    }

    /** The delayed stop of a tapped loop pad: its highlight goes, its group's player stops. */
    fun stopLoop(layout: View?) {
        // Example: loopLayout14 gives pad 13 and group 3. Its background becomes NOT_SELECTED[3],
        // its label takes the default colour, all four lead marks are hidden and leadPlayer stops.
        val pad = padLayouts().indexOf(layout)
        layout?.setBackgroundResource(NOT_SELECTED[pad / 4])
        padLabels()[pad]?.setTextColor(resources.getColor(R.color.color_9FA7A9))
        // The whole group's marks are hidden, not just this pad's, because the group plays through
        // a single player.
        when (pad / 4) {
            0 -> hideGifs1To4()
            1 -> hideGifs5To8()
            2 -> hideGifs9To12()
            3 -> hideGifs13To16()
            else -> hideGifs17To20()
        }
        try {
            // The player is read from its field now. stop() throws on a player in the idle state,
            // such as one that was just reset, and the empty catch ignores that error.
            val player = arrayOf(beatPlayer, bassPlayer, padPlayer, leadPlayer, arpPlayer)[pad / 4]
            player?.stop()
            player?.reset()
        } catch (e: Exception) {
        }
        // Re-enabled even when stopping threw, as at the end of startLoop.
        layout?.isEnabled = true
    }

    /** After a tap on loop pad [pad] (1-20), the other three pads of its group lose their highlight. */
    fun resetOtherPads(pad: Int) {
        // pad is 1-based. Example: pad 10 gives group (10 - 1) / 4 = 2. Indexes 8, 10 and 11 (pads
        // 9, 11 and 12) then get NOT_SELECTED[2] and the default label colour, while index 9, the
        // tapped pad, keeps its look.
        val group = (pad - 1) / 4
        for (i in group * 4 until group * 4 + 4) {
            if (i == pad - 1) continue
            // This is the same plain drawable that resetBeatBackgrounds gives these four pads.
            padLayouts()[i]?.setBackgroundResource(NOT_SELECTED[group])
            padLabels()[i]?.setTextColor(resources.getColor(R.color.color_9FA7A9))
        }
    }

    /**
     * One method does both halves: it starts a microphone recording when isRecording is false and
     * stops it otherwise. Every exception in either half is caught and printed, so a tap never
     * crashes the page.
     */
    fun toggleRecording() {
        try {
            if (!isRecording) {
                // Start recording
                isRecording = true
                try {
                    // resources also requires an attached fragment. If it is detached, the
                    // exception lands in the inner catch, which ends the start without recording.
                    val recordingDirPath =
                        (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString()
                                + File.separator + resources.getString(R.string.app_name))

                    // The folder is the public Music directory plus the app name. mkdirs() runs
                    // only when the folder is missing.
                    val recordingDir = File(recordingDirPath)

                    if (!recordingDir.exists()) {
                        recordingDir.mkdirs()
                    }

                    // No Locale is given, so the digits follow the device's default locale.
                    val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
                    val currentDateTime = dateFormat.format(Date())

                    // The name is "REC", then eight date digits, an underscore and six time
                    // digits. The resolution is one second, so two starts within the same second
                    // get the same file path.
                    recordingName = "REC$currentDateTime"

                    // A new recorder is built for every start because a released MediaRecorder
                    // cannot be configured again. The one held before is released first.
                    mediaRecorder?.release()
                    mediaRecorder = MediaRecorder()
                    // MediaRecorder setters must run in this order: audio source, output format,
                    // encoder, output file, then prepare() and start(). Calling any of them out of
                    // order throws IllegalStateException, and the catch below then releases the
                    // recorder and returns without recording.
                    mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                    if (mediaRecorder != null) mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                    if (mediaRecorder != null) mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                    if (mediaRecorder != null) mediaRecorder!!.setOutputFile(
                        recordingDir.absolutePath + File.separator + recordingName + ".m4a"
                    )

                    if (mediaRecorder != null) mediaRecorder!!.prepare()
                    // start() begins writing at once. Nothing here limits the length, so recording
                    // runs until this method, stopPlayback or releaseResources stops it.
                    if (mediaRecorder != null) mediaRecorder!!.start()
                    // A successful start leaves isRecording true and returns here, so the stop
                    // path below runs only on the next toggle.
                    return
                } catch (e: Exception) {
                    // A failed start saves nothing: the recorder is released and the loops play on.
                    e.printStackTrace()
                    mediaRecorder?.release()
                    mediaRecorder = null
                    isRecording = false
                    return
                }
            }
            // Stop recording
            var saved = false
            try {
                if (mediaRecorder != null) {
                    mediaRecorder!!.stop()
                    saved = true
                    // release() follows stop() so the recorder's native resources are freed once
                    // the file is complete.
                    mediaRecorder!!.release()
                    mediaRecorder = null
                }
            } catch (e: RuntimeException) {
                // stop() throws when no audio was taken (a very short recording); the recorder is
                // still released, and no save is reported.
                mediaRecorder?.release()
                mediaRecorder = null
            }
            // isRecording is cleared before stopPlayback() so its own recorder branch is skipped.
            isRecording = false
            // Ending a recording also stops every loop and resets all twenty pads.
            stopPlayback()

            // requireActivity() throws IllegalStateException when the fragment is detached. The
            // outer catch then swallows it and no toast is shown.
            if (saved) Toast.makeText(
                requireActivity(),
                requireActivity().getString(R.string.Recording_saved_successfully),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops only players that report isPlaying, each with stop() and then reset(), which returns
     * the player to the idle state. A prepared but silent player is left as it is.
     */
    fun stopPlayback() {
        try {
            // Stop and reset all MediaPlayer instances with null checks
            if (beatPlayer != null && beatPlayer!!.isPlaying) {
                // Each player has its own try so that a failure in one still lets the remaining
                // players and the UI reset run.
                try {
                    beatPlayer!!.stop()
                    beatPlayer!!.reset()
                } catch (e: Exception) {
                }
            }

            // The same pattern repeats for each remaining group, in the group order that startLoop
            // uses.
            if (bassPlayer != null && bassPlayer!!.isPlaying) {
                try {
                    bassPlayer!!.stop()
                    bassPlayer!!.reset()
                } catch (e: Exception) {
                }
            }

            if (padPlayer != null && padPlayer!!.isPlaying) {
                try {
                    padPlayer!!.stop()
                    padPlayer!!.reset()
                } catch (e: Exception) {
                }
            }

            if (leadPlayer != null && leadPlayer!!.isPlaying) {
                try {
                    leadPlayer!!.stop()
                    leadPlayer!!.reset()
                } catch (e: Exception) {
                }
            }

            if (arpPlayer != null && arpPlayer!!.isPlaying) {
                try {
                    arpPlayer!!.stop()
                    arpPlayer!!.reset()
                } catch (e: Exception) {
                }
            }

            // The UI reset runs even if no player was playing, so every pad returns to its
            // unselected look, with its GIF hidden and its text in the default colour.
            resetBeatBackgrounds()
            hideGifs1To4()
            hideGifs5To8()
            hideGifs9To12()
            hideGifs13To16()
            hideGifs17To20()
            resetBeatTextColors()

            // This branch only matters when the method is called directly while recording.
            // toggleRecording clears isRecording before calling here.
            if (isRecording) {
                if (mediaRecorder != null) {
                    mediaRecorder!!.stop()
                }
                if (mediaRecorder != null) {
                    mediaRecorder!!.release()
                }
                mediaRecorder = null
                isRecording = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tears the page's audio down: it stops a running recording, stops every player and resets the
     * pads through stopPlayback, then clears all five player fields.
     */
    fun releaseResources() {
        // The recorder is read into a local before the block, so stop() acts on that captured
        // instance. release() and the nulling act on the field.
        val mediaRecorder = this.mediaRecorder

        // Recorder failures are swallowed here so the player cleanup below always runs; a recorder
        // whose stop() threw is still released.
        try {
            // Only a running recording is stopped. When isRecording is false, the recorder field
            // is left as it is.
            if (isRecording && mediaRecorder != null) {
                mediaRecorder.stop()
                if (this.mediaRecorder != null) {
                    this.mediaRecorder!!.release()
                }
                this.mediaRecorder = null
                isRecording = false
            }
        } catch (e: Exception) {
            this.mediaRecorder?.release()
            this.mediaRecorder = null
        }

        // This must run before the players are nulled, because stopPlayback() only stops players
        // that are still non-null.
        stopPlayback() // stops and resets the media players

        // With the fields null, a later startLoop finds no old player to release and simply
        // creates one, while stopLoop and stopPlayback skip null players.
        beatPlayer = null
        bassPlayer = null
        padPlayer = null
        leadPlayer = null
        arpPlayer = null
    }

    /**
     * Sets every field the other methods work on, so none of them has any effect before this has
     * run.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every view and player field is set afresh here, so a recreated view replaces the
        // references from the previous one.
        val v = inflater.inflate(R.layout.kt_fragment_loop_v2, container, false)

        // Get a reference to the BeatMakerActivity instance
        beatMakerActivity = KTBeatMakerActivity.instance

        // Label N is bound to beatTextN. padLabels() returns the labels in this order, and
        // stopLoop and resetOtherPads index it by pad number minus one.
        beatText1 = v.findViewById(R.id.tv_Beat1_1)
        beatText2 = v.findViewById(R.id.tv_Beat1_2)
        beatText3 = v.findViewById(R.id.tv_Beat1_3)
        beatText4 = v.findViewById(R.id.tv_Beat1_4)
        beatText5 = v.findViewById(R.id.tv_beat1_5)
        beatText6 = v.findViewById(R.id.tv_beat1_6)
        beatText7 = v.findViewById(R.id.tv_beat1_7)
        beatText8 = v.findViewById(R.id.tv_beat1_8)
        beatText9 = v.findViewById(R.id.tv_beat1_9)
        beatText10 = v.findViewById(R.id.tv_beat1_10)
        beatText11 = v.findViewById(R.id.tv_beat1_11)
        beatText12 = v.findViewById(R.id.tv_beat1_12)
        beatText13 = v.findViewById(R.id.tv_beat1_13)
        beatText14 = v.findViewById(R.id.tv_beat1_14)
        beatText15 = v.findViewById(R.id.tv_beat1_15)
        beatText16 = v.findViewById(R.id.tv_beat1_16)
        beatText17 = v.findViewById(R.id.tv_beat1_17)
        beatText18 = v.findViewById(R.id.tv_beat1_18)
        beatText19 = v.findViewById(R.id.tv_beat1_19)
        beatText20 = v.findViewById(R.id.tv_beat1_20)

        featureLayout = v.findViewById(R.id.l_feature1)

        // This order defines the pad numbers: padLayouts() lists these twenty in the same order,
        // so the layout bound to loopLayoutN is pad N in every group calculation.
        loopLayout1 = v.findViewById(R.id.l_f1_loop1)
        loopLayout2 = v.findViewById(R.id.l_f1_loop2)
        loopLayout3 = v.findViewById(R.id.l_f1_loop3)
        loopLayout4 = v.findViewById(R.id.l_f1_loop4)
        loopLayout5 = v.findViewById(R.id.l_f1_loop5)
        loopLayout6 = v.findViewById(R.id.l_f1_loop6)
        loopLayout7 = v.findViewById(R.id.l_f1_loop7)
        loopLayout8 = v.findViewById(R.id.l_f1_loop8)
        loopLayout9 = v.findViewById(R.id.l_f1_loop9)
        loopLayout10 = v.findViewById(R.id.l_f1_loop10)
        loopLayout11 = v.findViewById(R.id.l_f1_loop11)
        loopLayout12 = v.findViewById(R.id.l_f1_loop12)
        loopLayout13 = v.findViewById(R.id.l_f1_loop13)
        loopLayout14 = v.findViewById(R.id.l_f1_loop14)
        loopLayout15 = v.findViewById(R.id.l_f1_loop15)
        loopLayout16 = v.findViewById(R.id.l_f1_loop16)
        loopLayout17 = v.findViewById(R.id.l_f1_loop17)
        loopLayout18 = v.findViewById(R.id.l_f1_loop18)
        loopLayout19 = v.findViewById(R.id.l_f1_loop19)
        loopLayout20 = v.findViewById(R.id.l_f1_loop20)

        // These casts are non-null. A missing id or a view that is not an ImageView throws here
        // and aborts view creation. The nullable findViewById calls above simply leave their
        // fields null.
        gifImage1 = v.findViewById<View>(R.id.gif1_1) as ImageView
        gifImage2 = v.findViewById<View>(R.id.gif1_2) as ImageView
        gifImage3 = v.findViewById<View>(R.id.gif1_3) as ImageView
        gifImage4 = v.findViewById<View>(R.id.gif1_4) as ImageView
        gifImage5 = v.findViewById<View>(R.id.gif1_5) as ImageView
        gifImage6 = v.findViewById<View>(R.id.gif1_6) as ImageView
        gifImage7 = v.findViewById<View>(R.id.gif1_7) as ImageView
        gifImage8 = v.findViewById<View>(R.id.gif1_8) as ImageView
        gifImage9 = v.findViewById<View>(R.id.gif1_9) as ImageView
        gifImage10 = v.findViewById<View>(R.id.gif1_10) as ImageView
        gifImage11 = v.findViewById<View>(R.id.gif1_11) as ImageView
        gifImage12 = v.findViewById<View>(R.id.gif1_12) as ImageView
        gifImage13 = v.findViewById<View>(R.id.gif1_13) as ImageView
        gifImage14 = v.findViewById<View>(R.id.gif1_14) as ImageView
        gifImage15 = v.findViewById<View>(R.id.gif1_15) as ImageView
        gifImage16 = v.findViewById<View>(R.id.gif1_16) as ImageView
        gifImage17 = v.findViewById<View>(R.id.gif1_17) as ImageView
        gifImage18 = v.findViewById<View>(R.id.gif1_18) as ImageView
        gifImage19 = v.findViewById<View>(R.id.gif1_19) as ImageView
        gifImage20 = v.findViewById<View>(R.id.gif1_20) as ImageView

        // New players are created on every view creation. releaseResources() is the shown path
        // that stops them and drops the references.
        beatPlayer = MediaPlayer()
        bassPlayer = MediaPlayer()
        padPlayer = MediaPlayer()
        leadPlayer = MediaPlayer()
        arpPlayer = MediaPlayer()

        // Shown on every view creation, whatever the layout's default visibility is.
        featureLayout?.setVisibility(View.VISIBLE)

        // Each listener gets this fragment and an int. The same int is passed to different
        // listener classes, so the pair together decides the behaviour.
        loopLayout1?.setOnClickListener(ControlClickListener(this, 0))
        loopLayout2?.setOnClickListener(ButtonClickListener2(this, 5))
        loopLayout3?.setOnClickListener(MenuClickListener(this, 8))
        loopLayout4?.setOnClickListener(ButtonClickListener(this, 4))
        loopLayout5?.setOnClickListener(DrumPadClickListener(this, 6))
        loopLayout6?.setOnClickListener(ClickHandler(this, 6))
        loopLayout7?.setOnClickListener(ControlClickListener(this, 1))
        loopLayout8?.setOnClickListener(ToggleClickListener(this, 1))
        loopLayout9?.setOnClickListener(PlayerClickListener(this, 1))
        loopLayout10?.setOnClickListener(LoopButtonClickListener(this, 1))
        loopLayout11?.setOnClickListener(ToggleClickListener(this, 0))
        loopLayout12?.setOnClickListener(PlayerClickListener(this, 0))
        loopLayout13?.setOnClickListener(LoopButtonClickListener(this, 0))
        loopLayout14?.setOnClickListener(ActionClickListener(this, 5))
        loopLayout15?.setOnClickListener(ScreenClickListener(this, 7))
        loopLayout16?.setOnClickListener(ClickDispatcher(this, 8))
        loopLayout17?.setOnClickListener(ClickDispatcher2(this, 7))
        loopLayout18?.setOnClickListener(ClickDispatcher3(this, 9))
        loopLayout19?.setOnClickListener(SwitchClickListener(this, 6))

        loopLayout20?.setOnClickListener(ClickListener(this, 7))

        // This path comes from StoragePaths, not from the Music-folder path that toggleRecording
        // builds, so the folder made here need not be the one recordings go to.
        val recordingDirPath = StoragePaths.recordingDirectory
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
        val currentDateTime = dateFormat.format(Date())
        val recordingDir = File(recordingDirPath)
        // exists() short-circuits, so mkdirs() runs only when the directory is missing. Creating
        // the directory is the only lasting effect of this block.
        if ((recordingDir.exists() || recordingDir.mkdirs())) {
            val outputFile =
                (recordingDir.path + File.separator + "myAudio" + currentDateTime + ".m4a")
        }

        // A view only receives key events while it has focus. In touch mode, requestFocus()
        // succeeds only if the view is focusable in touch mode.
        v.isFocusableInTouchMode = true
        v.requestFocus()
        // The back-key handling depends on the two lines above having given this view focus.
        v.setOnKeyListener(BackKeyListener(this))

        // Each label is a localized group name followed by a space and the pad's number within
        // that group, for example the Beat string plus " 1". The label groups are not the same as
        // the background groups. Pads 9-10 use Pad, 11-12 use Chord, and pad 20 uses Sync.
        beatText1?.let {
            it.setText(
                getString(R.string.Beat_BeatMaker)
                        + " 1"
            )
        }
        beatText2?.let {
            it.setText(
                getString(R.string.Beat_BeatMaker)
                        + " 2"
            )
        }
        beatText3?.let {
            it.setText(
                getString(R.string.Beat_BeatMaker)
                        + " 3"
            )
        }
        beatText4?.let {
            it.setText(
                getString(R.string.Beat_BeatMaker)
                        + " 4"
            )
        }
        beatText5?.let {
            it.setText(
                getString(R.string.Bass_BeatMaker)
                        + " 1"
            )
        }
        beatText6?.let {
            it.setText(
                getString(R.string.Bass_BeatMaker)
                        + " 2"
            )
        }
        beatText7?.let {
            it.setText(
                getString(R.string.Bass_BeatMaker)
                        + " 3"
            )
        }
        beatText8?.let {
            it.setText(
                getString(R.string.Bass_BeatMaker)
                        + " 4"
            )
        }
        beatText9?.let {
            it.setText(
                getString(R.string.Pad_BeatMaker)
                        + " 1"
            )
        }
        beatText10?.let {
            it.setText(
                getString(R.string.Pad_BeatMaker)
                        + " 2"
            )
        }
        beatText11?.let {
            it.setText(
                getString(R.string.Chord_BeatMaker)
                        + " 1"
            )
        }
        beatText12?.let {
            it.setText(
                getString(R.string.Chord_BeatMaker)
                        + " 2"
            )
        }
        beatText13?.let {
            it.setText(
                getString(R.string.Lead_BeatMaker)
                        + " 1"
            )
        }
        beatText14?.let {
            it.setText(
                getString(R.string.Lead_BeatMaker)
                        + " 2"
            )
        }
        beatText15?.let {
            it.setText(
                getString(R.string.Lead_BeatMaker)
                        + " 3"
            )
        }
        beatText16?.let {
            it.setText(
                getString(R.string.Lead_BeatMaker)
                        + " 4"
            )
        }
        beatText17?.let {
            it.setText(
                getString(R.string.Arp_BeatMaker)
                        + " 1"
            )
        }
        beatText18?.let {
            it.setText(
                getString(R.string.Arp_BeatMaker)
                        + " 2"
            )
        }
        beatText19?.let {
            it.setText(
                getString(R.string.Arp_BeatMaker)
                        + " 3"
            )
        }
        beatText20?.let {
            it.setText(
                getString(R.string.Sync_BeatMaker)
                        + " 1"
            )
        }

        return v
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Highlighted and plain pad backgrounds of the five groups: beat, bass, pad, lead, arp. */
        val SELECTED = intArrayOf(
            R.drawable.ic_beat_select, R.drawable.ic_bass_select, R.drawable.ic_padd_select,
            R.drawable.ic_lead_select, R.drawable.ic_arp_select
        )
        /**
         * Both arrays must keep the group order of the player and state arrays in startLoop and
         * stopLoop, since all of them are indexed by pad / 4.
         */
        val NOT_SELECTED = intArrayOf(
            R.drawable.ic_beat_not_select, R.drawable.ic_bass_not_select, R.drawable.ic_padd_not_select,
            R.drawable.ic_lead_not_select, R.drawable.ic_arp_not_select
        )
    }
}
