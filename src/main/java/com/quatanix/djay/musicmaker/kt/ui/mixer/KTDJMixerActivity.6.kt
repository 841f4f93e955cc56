package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.audiofx.Equalizer
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.custom_view.KTVuMeterView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.atan2
import unnamed.BaseActivity
import unnamed.PermissionHelper
import unnamed.PermissionRequester

// Touch handling for the mixer screen: sample pad playback, the panel toggle buttons,
// the add, play and record controls, the equalizer resets, and the two spinning disc platters.
// Members used here but declared elsewhere in this class:
// val soundViewIds: IntArray
// fun applyRightPitch(f: Float)
// fun applyLeftPitch(f: Float)
// fun startAudioService()
// fun startTimer()
// fun rotateAndSeek(d: Double, d1: Double, z: Boolean, z1: Boolean)
// fun togglePlayback(i: Int, i1: Int)
// fun showPermissionDialog()
// fun getBandASeekbars(): Array<KTCustomSeekbar>
// fun getBandBSeekbars(): Array<KTCustomSeekbar>
class KTDJMixerActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener,
    SeekBar.OnSeekBarChangeListener {
    var progressA: SeekBar? = null
    var progressB: SeekBar? = null
    val buttons = arrayOfNulls<ImageView>(16)
    var guideImage: ImageView? = null
    var effectsPanelA: LinearLayout? = null
    var effectsPanelB: LinearLayout? = null
    var eqPanelA: LinearLayout? = null
    var eqPanelB: LinearLayout? = null

    var bpmLayout: RelativeLayout? = null

    var dialogEnabled = false

    var cueButtonA: ImageView? = null
    var equalizerButton: ImageView? = null
    var loopButtonA: ImageView? = null
    var loopButtonB: ImageView? = null
    var deckIconA: ImageView? = null
    var deckIconB: ImageView? = null

    var recorder: MediaRecorder? = null
    var timer: CountDownTimer? = null
    var hiddenCues1 = 0
    var stepIndex = 0
    var activeIndex = 0

    /**
     * tempo and masterVolume hold disc angles in degrees during a drag, not a tempo or a volume.
     */
    var tempo: Double = 0.0
    var masterVolume: Double = 0.0
    var isRecording = false
    /**
     * Stays -1 until a disc is dragged, then holds 0 for deck A or 1 for deck B.
     */
    var touchedDeck = -1
    var loopActive = false

    var equalizerA: Equalizer? = null
    var equalizerB: Equalizer? = null

    var loopDurations = intArrayOf(15, 30, 60, 125, 250, 500, 1000, 1500, 2000, 3000, 6000, 12000, 24000, 48000)


    /**
     * Handles every touched view in one place and always returns true, so the view keeps receiving
     * the rest of the gesture (MOVE and UP after DOWN). Any exception not caught inside is
     * swallowed by the outer catch, and the event is still consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            // Set on every touch event of any view, not only the record button.
            isRecording = true
            Log.d("aijfiejf", "onTouch: ")
            // Pads and buttons react on DOWN only. The disc blocks below also handle MOVE and UP.
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Pad i is matched by its view id in soundViewIds[i] and played by
                // samplePlayers[i]. Both hold 12 entries.
                for (i in 0..11) {
                    // Per-pad catch. An unset player makes the !! below throw, and the loop still
                    // goes on to the remaining pads.
                    try {
                        if (v.id == soundViewIds[i]) {
                            // A second tap on a playing pad stops and rewinds it, so the next tap
                            // plays it from the start.
                            if (samplePlayers[i]?.isPlaying == true) {
                                if (samplePlayers[i] != null && samplePlayers[i]?.isPlaying == true) {
                                    samplePlayers[i]?.pause() // Pause the sound
                                    samplePlayers[i]?.seekTo(0) // Reset the sound position
                                }
                            } else if (!samplePlayers[i]?.isPlaying!!) {
                                samplePlayers[i]?.start()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The four panel buttons below are mutually exclusive. Opening one hides the other
                // three panels and the BPM layout. Tapping the open one again closes it and shows
                // the BPM layout.
                when (v.id) {
                    R.id.iv_cues_sound -> {

                        // Closing restores only this button's icon, while opening resets all four
                        // icons.
                        if (effectsPanelA != null && effectsPanelA?.visibility == View.VISIBLE) {
                            cueButtonA?.setImageResource(R.drawable.ic_cues)
                            bpmLayout?.visibility = View.VISIBLE
                            effectsPanelB?.visibility = View.GONE
                            effectsPanelA?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        } else {
                            equalizerButton?.setImageResource(R.drawable.ic_equilizer)
                            cueButtonA?.setImageResource(R.drawable.ic_cues_selected)
                            loopButtonA?.setImageResource(R.drawable.ic_loop)
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound)
                            bpmLayout?.visibility = View.GONE
                            effectsPanelB?.visibility = View.GONE
                            effectsPanelA?.visibility = View.VISIBLE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        }
                    }

                    R.id.iv_equalizer -> {
                        if (effectsPanelB != null && effectsPanelB?.visibility == View.VISIBLE) {
                            equalizerButton?.setImageResource(R.drawable.ic_equilizer)
                            bpmLayout?.visibility = View.VISIBLE
                            effectsPanelB?.visibility = View.GONE
                            effectsPanelA?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        } else {
                            equalizerButton?.setImageResource(R.drawable.ic_equilizer_selected)
                            cueButtonA?.setImageResource(R.drawable.ic_cues)
                            loopButtonA?.setImageResource(R.drawable.ic_loop)
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound)
                            bpmLayout?.visibility = View.GONE
                            effectsPanelB?.visibility = View.VISIBLE
                            effectsPanelA?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        }
                    }

                    R.id.iv_other_sound -> {

                        if (eqPanelB != null && eqPanelB?.visibility == View.VISIBLE) {
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound)
                            bpmLayout?.visibility = View.VISIBLE
                            effectsPanelB?.visibility = View.GONE
                            effectsPanelA?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        } else {
                            equalizerButton?.setImageResource(R.drawable.ic_equilizer)
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound_select)
                            cueButtonA?.setImageResource(R.drawable.ic_cues)
                            loopButtonA?.setImageResource(R.drawable.ic_loop)
                            bpmLayout?.visibility = View.GONE
                            effectsPanelB?.visibility = View.GONE
                            effectsPanelA?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE

                            eqPanelB?.visibility = View.VISIBLE
                        }
                    }

                    R.id.iv_loop_sound -> {

                        if (eqPanelA != null && eqPanelA?.visibility == View.VISIBLE) {
                            loopButtonA?.setImageResource(R.drawable.ic_loop)
                            bpmLayout?.visibility = View.VISIBLE
                            effectsPanelB?.visibility = View.GONE
                            effectsPanelA?.visibility = View.GONE
                            eqPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE
                        } else {
                            equalizerButton?.setImageResource(R.drawable.ic_equilizer)
                            cueButtonA?.setImageResource(R.drawable.ic_cues)
                            loopButtonA?.setImageResource(R.drawable.ic_loop_selected)
                            loopButtonB?.setImageResource(R.drawable.ic_other_sound)
                            bpmLayout?.visibility = View.GONE
                            effectsPanelB?.visibility = View.GONE
                            effectsPanelA?.visibility = View.GONE
                            eqPanelB?.visibility = View.GONE

                            eqPanelA?.visibility = View.VISIBLE
                        }

                    }

                    // When deck A has no track, this only asks for storage access. The library for
                    // deck A is opened from the add button.
                    R.id.iv_play_musicA_rkappzia -> if (!deckALoaded) {
                        PermissionRequester.host = this
                        val pendingPermissions = ArrayList<String>()
                        if (PermissionHelper.checkSelfPermission(
                                PermissionRequester.host,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Write access is requested alongside read whenever read is missing,
                            // and both go out in one request.
                            pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                            pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                        if (pendingPermissions.size != 0) {
                            PermissionRequester.requestPermissions()
                        }
                    } else {
                        togglePlayback(R.id.iv_play_musicA_rkappzia, 0)
                    }

                    R.id.iv_play_musicB_rkappzia -> if (!deckBLoaded) {
                        PermissionRequester.host = this
                        val pendingPermissions = ArrayList<String>()
                        if (PermissionHelper.checkSelfPermission(
                                PermissionRequester.host,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                            pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                        // If access is granted, this opens the library for deck B. The loaded flag
                        // is set before any result arrives.
                        val notGranted = pendingPermissions.size != 0
                        if (notGranted) {
                            PermissionRequester.requestPermissions()
                        } else {
                            val intent = Intent(this, KTDjLibraryActivity::class.java)
                            startActivityForResult(intent, 1)
                            // The library result comes back under request code 1 for both decks,
                            // so currentDeck tells which deck receives the chosen track.
                            currentDeck = 1
                            deckBLoaded = true
                        }
                    } else {
                        togglePlayback(R.id.iv_play_musicB_rkappzia, 1)
                    }

                    // From API 33, storage access is split into media permissions, so image, video
                    // and audio are each checked. Older versions check READ_EXTERNAL_STORAGE
                    // instead. Microphone access is required on both paths.
                    R.id.iv_add_musicA_rkappzia -> {
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_IMAGES
                                ) == PackageManager.PERMISSION_GRANTED &&
                                PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                val intent = Intent(this, KTDjLibraryActivity::class.java)
                                startActivityForResult(intent, 1)
                                currentDeck = 0
                                deckALoaded = true
                            } else {
                                showPermissionDialog()
                            }
                        } else {
                            if (PermissionHelper.checkSelfPermission(
                                    this, Manifest
                                        .permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                val intent = Intent(this, KTDjLibraryActivity::class.java)
                                startActivityForResult(intent, 1)
                                currentDeck = 0
                                deckALoaded = true
                            } else {
                                showPermissionDialog()
                            }
                        }

                    }
                    R.id.iv_add_musicB_rkappzia -> {
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_IMAGES
                                ) == PackageManager.PERMISSION_GRANTED &&
                                PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                val intent = Intent(this, KTDjLibraryActivity::class.java)
                                startActivityForResult(intent, 1)
                                currentDeck = 1
                                deckBLoaded = true
                            } else {
                                showPermissionDialog()
                            }
                        } else {
                            if (PermissionHelper.checkSelfPermission(
                                    this, Manifest
                                        .permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED &&
                                PermissionHelper.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                val intent = Intent(this, KTDjLibraryActivity::class.java)
                                startActivityForResult(intent, 1)
                                currentDeck = 1
                                deckBLoaded = true
                            } else {
                                showPermissionDialog()
                            }
                        }

                    }

                    R.id.iv_recording_rkappzia -> {
                        // With neither deck playing, a hint is shown, but recording still starts
                        // below.
                        if ((players[0] == null || players[0]?.isPlaying == false) && (players[1] == null || players[1]?.isPlaying == false)
                        ) {
                            if (!dialogEnabled) Toast.makeText(
                                this,
                                getString(R.string.Start_Playing_a_Song),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }

                        // dialogEnabled works as the recording-in-progress flag. When it is false,
                        // a tap starts a recording; when it is true, a tap stops and saves it.
                        if (!dialogEnabled) {
                            try {
                                val filePath = File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString() + File.separator
                                            + resources.getString(
                                        R.string.app_name
                                    )
                                )
                                // mkdir creates only the last directory level, below the public
                                // Music directory.
                                filePath.apply {
                                    if (!exists()) {
                                        mkdir()
                                    }
                                }
                                val audioFile = File(
                                    filePath.path,
                                    resources.getString(R.string.app_name) + " " + SimpleDateFormat("yyyy_MM_dd hh_mm_ss").format(
                                        Date()
                                    ) + ".mp3"
                                )
                                // MediaRecorder setters must follow its state order: audio source
                                // before output format, encoder after format, then prepare, then
                                // start. An out-of-order call throws IllegalStateException and
                                // lands in the catch below.
                                recorder = MediaRecorder()
                                if (recorder != null) {
                                    recorder!!.reset()
                                }
                                if (recorder != null) {
                                    recorder!!.setAudioSource(1)
                                }
                                if (recorder != null) {
                                    recorder!!.setOutputFile(audioFile.absolutePath)
                                }
                                if (recorder != null) {
                                    recorder!!.setOutputFormat(0)
                                }
                                if (recorder != null) {
                                    recorder!!.setAudioEncoder(0)
                                }
                                if (recorder != null) {
                                    // 128 kbps, stereo, 44.1 kHz.
                                    recorder!!.setAudioEncodingBitRate(128000)
                                }
                                if (recorder != null) {
                                    recorder!!.setAudioChannels(2)
                                }
                                if (recorder != null) {
                                    recorder!!.setAudioSamplingRate(44100)
                                }
                                if (recorder != null) {
                                    recorder!!.prepare()
                                }
                                if (recorder != null) {
                                    recorder!!.start()
                                }
                                Toast.makeText(
                                    this,
                                    getString(R.string.Recording_Started_Mixer),
                                    Toast.LENGTH_LONG
                                ).show()
                                startTimer()

                                // Set only after start succeeded. If any step above throws, the
                                // flag stays false and the next tap tries to start again.
                                dialogEnabled = true
                                guideImage?.setImageResource(R.drawable.ic_recording_started)
                                bpmTextA?.visibility = View.VISIBLE
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                        } else try {
                            if (timer != null) {
                                timer!!.cancel()
                            }
                            // -1 and "00:00" return the elapsed-time display to its idle state for
                            // the next recording.
                            lastTimerValue = -1
                            hiddenCues1 = 0
                            bpmTextA?.text = "00:00"
                            // Cleared before stop, so even if stop throws, the next tap starts a
                            // fresh recording.
                            dialogEnabled = false
                            if (recorder != null) {
                                recorder!!.stop()
                            }
                            if (recorder != null) {
                                // A released MediaRecorder cannot be reused, so every new
                                // recording builds a new instance above.
                                recorder!!.release()
                            }
                            Toast.makeText(
                                this,
                                getString(R.string.Recording_Saved_mixer),
                                Toast.LENGTH_LONG
                            ).show()
                            guideImage?.setImageResource(R.drawable.ic_recording_stopped)
                            bpmTextA?.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Resets deck A's equalizer: bands 0 and 4 go to 300, all others to 0.
                    // Equalizer levels are in millibels, so 300 is +3 dB.
                    R.id.iv_reset_volumeA_rkappzia -> {
                        var i = 0
                        // If equalizerA is null, the !! below throws on the first band and the
                        // outer catch ends the reset.
                        while (i < bandCountA) {
                            if (i != 0 && i != 4) {
                                equalizerA?.setBandLevel(
                                    i.toShort(),
                                    0.toShort()
                                )
                                // Seekbar progress is the band level offset by 1500. For example,
                                // level 0 gives 1500 and level 300 gives 1800. Reading the level
                                // back shows the value the equalizer reports rather than the
                                // requested one.
                                getBandASeekbars()[i]?.setProgressAndThumb(
                                    equalizerA!!.getBandLevel(i.toShort()) + 1500
                                )
                            } else {
                                equalizerA?.setBandLevel(
                                    i.toShort(),
                                    300.toShort()
                                )
                                getBandASeekbars()[i]?.setProgressAndThumb(
                                    equalizerA!!.getBandLevel(i.toShort()) + 1500
                                )
                            }
                            i++
                        }
                    }
                    // Same reset for deck B, using equalizerB and its seekbars.
                    R.id.iv_reset_volumeB_rkappzia -> {
                        var i = 0
                        while (i < bandCountB) {
                            if (i != 0 && i != 4) {
                                equalizerB?.setBandLevel(
                                    i.toShort(),
                                    0.toShort()
                                )
                                getBandBSeekbars()[i]?.setProgressAndThumb(
                                    equalizerB!!.getBandLevel(i.toShort()) + 1500
                                )
                            } else {
                                equalizerB?.setBandLevel(
                                    i.toShort(),
                                    300.toShort()
                                )
                                getBandBSeekbars()[i]?.setProgressAndThumb(
                                    equalizerB!!.getBandLevel(i.toShort()) + 1500
                                )
                            }
                            i++
                        }
                    }
                }
            }
            // Disc A acts as a jog wheel. DOWN pauses and stops the spin, MOVE scrubs by angle,
            // and UP resumes playback and spin.
            if (v.id == R.id.rl_diskA) {
                // Center of the disc layout
                val centerX = diskLayoutA!!.getWidth() / 2
                val centerY = diskLayoutA!!.getHeight() / 2

                // Get the touch position
                val touchX = event.getX()
                val touchY = event.getY()

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        try {
                            // 5.75 is the pitch used while the disc is held. UP restores speedA.
                            applyLeftPitch(5.75f)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // If deck A has no player, this !! throws and the outer catch drops the
                        // event.
                        if (players[0]!!.isPlaying) {
                            if (players[0] != null) {
                                players[0]!!.pause()
                            }
                        }
                        if (diskLayoutA != null) {
                            diskLayoutA!!.clearAnimation()
                        }
                        // Angle of the touch point around the disc center, in degrees
                        tempo = Math.toDegrees(
                            atan2(
                                (touchX - centerX).toDouble(),
                                (centerY - touchY).toDouble()
                            )
                        )
                    }

                    MotionEvent.ACTION_MOVE -> {

                        // Keeps the previous angle so each MOVE compares against the one before
                        // it. Both angles return to 0 on UP.
                        masterVolume = tempo
                        // atan2 takes (dx, -dy), so 0° points straight up from the centre and
                        // angles grow clockwise within -180..180. For example, a touch right of
                        // centre gives 90°, directly below gives 180°, and left gives -90°.
                        tempo = Math.toDegrees(
                            atan2(
                                (touchX - centerX).toDouble(),
                                (centerY - touchY).toDouble()
                            )
                        )
                        touchedDeck = 0
                        if (players[0] != null) {
                            // Playback runs during the drag, so rotateAndSeek scrubs audible
                            // audio.
                            players[0]!!.start()
                        }
                        // The last flag is true when the angle grew, meaning the drag turned
                        // clockwise. The third flag selects the deck: false for A, true for B.
                        if (masterVolume < tempo) {
                            rotateAndSeek(masterVolume, tempo, false, true)
                        } else {
                            rotateAndSeek(masterVolume, tempo, false, false)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        tempo = 0.0
                        masterVolume = 0.0
                        diskLayoutA?.startAnimation(rotateAnimationA)
                        deck0Image?.setImageResource(R.drawable.mic_pause)
                        vuMeterA?.startMeter()
                        // Checked before the start() below, so the cue spin begins only when the
                        // deck was stopped.
                        if (!players[0]!!.isPlaying) {
                            BaseActivity.startSpin(cueImageA)
                        }
                        // Releasing the disc always leaves the deck marked loaded and playing.
                        deckALoaded = true
                        players[0]?.start()
                        startAudioService()
                        try {
                            // Restores the user's speed after the 5.75 held pitch.
                            applyLeftPitch(speedA)

                        } catch (e: java.lang.IllegalStateException) {
                            e.printStackTrace()
                        }
                        if (progressA != null) {
                            // Syncs the progress bar with where the scratch left playback.
                            progressA!!.progress = players[0]!!.currentPosition
                        }
                    }
                }
            }
            // Same jog-wheel handling for disc B. It uses players[1], speedB and rotateAnimationB,
            // and passes true as the deck flag to rotateAndSeek.
            if (v.id == R.id.rl_diskB) {
                // Center of the disc layout
                val centerX = diskLayoutB!!.getWidth() / 2
                val centerY = diskLayoutB!!.getHeight() / 2

                // Get the touch position
                val touchX = event.getX()
                val touchY = event.getY()

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        try {
                            applyRightPitch(5.75f)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // If deck B has no player, this !! throws and the outer catch drops the
                        // event.
                        if (players[1]!!.isPlaying) {
                            players[1]!!.pause()
                        }
                        if (diskLayoutB != null) {
                            diskLayoutB!!.clearAnimation()
                        }
                        tempo = Math.toDegrees(
                            atan2(
                                (touchX - centerX).toDouble(),
                                (centerY - touchY).toDouble()
                            )
                        )
                    }

                    MotionEvent.ACTION_MOVE -> {

                        masterVolume = tempo
                        tempo = Math.toDegrees(
                            atan2(
                                (touchX - centerX).toDouble(),
                                (centerY - touchY).toDouble()
                            )
                        )
                        touchedDeck = 1
                        if (players[1] != null) {
                            players[1]!!.start()
                        }
                        if (masterVolume < tempo) {
                            rotateAndSeek(masterVolume, tempo, true, true)
                        } else {
                            rotateAndSeek(masterVolume, tempo, true, false)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        tempo = 0.0
                        masterVolume = 0.0
                        diskLayoutB?.startAnimation(rotateAnimationB)
                        deck1Image?.setImageResource(R.drawable.mic_pause)
                        vuMeterB?.startMeter()
                        if (!players[1]!!.isPlaying) {
                            BaseActivity.startSpin(cueImageB)
                        }
                        deckBLoaded = true
                        players[1]?.start()
                        startAudioService()
                        try {
                            applyRightPitch(speedB)

                        } catch (e: java.lang.IllegalStateException) {
                            e.printStackTrace()
                        }
                        if (progressB != null) {
                            progressB!!.progress = players[1]!!.currentPosition
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
        return true
    }

    /**
     * Kept in the companion so other classes can reach these without an activity reference. They
     * outlive any single activity instance.
     */
    companion object {
        var rotateAnimationB: Animation? = null
        var vuMeterA: KTVuMeterView? = null
        var vuMeterB: KTVuMeterView? = null
        var currentDeck: Int = 0
        var deckALoaded: Boolean = false
        var deckBLoaded: Boolean = false
        var cueImageA: ImageView? = null
        var cueImageB: ImageView? = null
        var deck0Image: ImageView? = null
        var deck1Image: ImageView? = null
        var diskLayoutA: RelativeLayout? = null
        var diskLayoutB: RelativeLayout? = null
        /**
         * Index 0 is deck A and index 1 is deck B, matching touchedDeck and currentDeck.
         */
        var players: Array<MediaPlayer?> = arrayOfNulls(2)

        var rotateAnimationA: Animation? = null
        /**
         * One slot per pad, indexed like soundViewIds.
         */
        var samplePlayers: Array<MediaPlayer?> = arrayOfNulls(12)
    }
    var playButtonA: ImageView? = null
    var playButtonB: ImageView? = null
    var bpmTextA: TextView? = null
    var beatTextB: TextView? = null

    /**
     * Short matches the Equalizer band index type. The reset loops convert each index with
     * toShort.
     */
    var bandCountA: Short = 0
    var bandCountB: Short = 0

    var clearSelectedA = false
    var clearSelectedB = false
    /**
     * 1.0 is normal playback speed. The disc handlers restore these on release.
     */
    var speedA = 1.0f
    var speedB = 1.0f

    val beatResIds = intArrayOf(R.raw.record1_beat, R.raw.record2_beat)
    /**
     * -1 marks the elapsed-time counter as idle. Stopping a recording resets it to this value.
     */
    var lastTimerValue = -1
}
