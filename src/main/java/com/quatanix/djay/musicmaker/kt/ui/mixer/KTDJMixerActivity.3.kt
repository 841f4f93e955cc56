package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.custom_view.KTVuMeterView
import com.quatanix.djay.musicmaker.kt.ui.mixer.view.KTCustomSeekbar
import de.hdodenhof.circleimageview.CircleImageView
import java.io.IOException
import unnamed.BaseActivity
import unnamed.DispatchRunnable
import unnamed.GlobalFlags
import unnamed.LocaleHelper
import unnamed.SwitchTask
import unnamed.ly1

class KTDJMixerActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    // View references
    lateinit var ivPlayPauseA: ImageView
    lateinit var playButtonB: ImageView
    var progressA: SeekBar? = null
    var progressB: SeekBar? = null
    var currentTrackName: String? = null
    var albumArtA: CircleImageView? = null
    var albumArtB: CircleImageView? = null
    var controlsLayout: LinearLayout? = null
    var labelA1: TextView? = null; var labelA2: TextView? = null; var labelA3: TextView? = null
    var labelB1: TextView? = null; var labelB2: TextView? = null; var labelB3: TextView? = null
    var hiddenCues0 = 0
    var tempo = 0.0
    var exitTimerStart: Long = 0L
    var bandCountA: Short = 0; var isRecording = false; var bandCountB: Short = 0
    var currentSoundIndex = 0
    var equalizerA: Equalizer? = null; var equalizerB: Equalizer? = null
    var clearSelectedA = false; var clearSelectedB = false
    var dialogEnabled = false
    var deckOneActive = false

    private var bandASeekbars = arrayOf<KTCustomSeekbar?>()
    private var bandBSeekbars = arrayOf<KTCustomSeekbar?>()

    /**
     * Snaps the disk of the chosen deck to angleTo at once, since a zero-duration animation with
     * fill enabled holds its end angle. The counter runs 0 to 3, so only every fourth call moves
     * the active deck by 800 ms, in the direction set by backward.
     */
    fun rotateAndSeek(angleFrom: Double, angleTo: Double, deckB: Boolean, backward: Boolean) {
        val animRotate = RotateAnimation(angleFrom.toFloat(), angleTo.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animRotate.duration = 0
        animRotate.fillAfter = true
        animRotate.isFillEnabled = true
        if (deckB) diskLayoutB?.startAnimation(animRotate)
        else diskLayoutA?.startAnimation(animRotate)
        try {
            if (!backward) {
                if (currentSoundIndex == 3) {
                    currentSoundIndex = 0
                    players[activeDeck]?.let {
                        it.seekTo(it.currentPosition - 800)
                    }
                } else currentSoundIndex++
            } else {
                if (currentSoundIndex == 3) {
                    currentSoundIndex = 0
                    players[activeDeck]?.let {
                        it.seekTo(it.currentPosition + 800)
                    }
                } else currentSoundIndex++
            }
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
        }
    }

    val beatResIds = intArrayOf(R.raw.record1_beat, R.raw.record2_beat)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns no data and leaves both decks unchanged.
        if (data == null) return
        currentTrackName = data.getStringExtra("selected_music_path")
        // currentDeck picks which deck's labels, art, player and equalizer are replaced.
        if (currentDeck == 0) {
            val songName = data.getStringExtra("selected_music_name")
            val albumImage = Uri.parse(data.getStringExtra("selected_music_album"))
            musicTitleA?.text = songName
            labelA1?.text = songName
            labelA2?.text = songName
            labelA3?.text = songName
            val t = com.bumptech.glide.a.c(this)
            (t.d(this)
                .j(albumImage)
                .h(R.color.transparent)
                    as ly1<*>
                    ).w(albumArtA!!)
        } else {
            val songName = data.getStringExtra("selected_music_name")
            val albumImage = Uri.parse(data.getStringExtra("selected_music_album"))
            musicTitleB?.text = songName
            labelB1?.text = songName
            labelB2?.text = songName
            labelB3?.text = songName
            val t = com.bumptech.glide.a.c(this)
            (t.d(this)
                .j(albumImage)
                .h(R.color.transparent)
                    as ly1<*>
                    ).w(albumArtB!!)
        };
        // The old playing state is read before release, so the new track starts only if the deck
        // was already playing.
        val wasPlaying = players[currentDeck]!!.isPlaying
        if (players[currentDeck] != null) {
            try {
                if (players[currentDeck]!!.isPlaying) players[currentDeck]!!.isLooping = false
                // The old player is stopped and released before it is replaced, so its native
                // resources are freed.
                players[currentDeck]!!.stop(); players[currentDeck]!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        players[currentDeck] = MediaPlayer()
        try {
            players[currentDeck]!!.setDataSource(currentTrackName)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        players[currentDeck]!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        try {
            players[currentDeck]!!.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Looping is turned on after prepare, so the loaded track repeats until another one is
        // chosen.
        players[currentDeck]!!.isLooping = true
        if (wasPlaying) {
            players[currentDeck]!!.start()
            if (currentDeck == 0) {
                vuMeterA?.startMeter()
                BaseActivity.markPlaying(cueImageA)
            } else {
                vuMeterB?.startMeter()
                BaseActivity.markPlaying(cueImageB)
            }
        }
        if (currentDeck == 0) {
            if (progressA != null) progressA!!.max = players[currentDeck]!!.duration
            Thread(touchHandler).start()
            try {
                val id = players[0]!!.audioSessionId
                if (id != -1) try {
                    // Priority 0 on the new player's session, so the bands act only on deck A.
                    equalizerA = Equalizer(0, id)
                    val eqBands = equalizerA!!.numberOfBands
                    bandCountA = equalizerA!!.numberOfBands
                    // The seekbar array matches the reported band count, and leftBandIds needs at
                    // least that many entries.
                    bandASeekbars = arrayOfNulls(eqBands.toInt())
                    for (i in 0 until bandCountA) {
                        getBandASeekbars()[i] = findViewById<View?>(leftBandIds[i]) as KTCustomSeekbar
                        // Band levels are in millibels and can be negative, so they are shifted by
                        // 1500: a level of -1500 shows as progress 0 and a level of 0 as 1500.
                        getBandASeekbars()[i]?.setProgressAndThumb(equalizerA!!.getBandLevel(i.toShort()) + 1500)
                        getBandASeekbars()[i]?.setOnSeekBarChangeListener(this)
                    }
                    val levelRange = equalizerA!!.bandLevelRange
                    equalizerA?.setEnabled(true)
                } catch (ignored: UnsupportedOperationException) {// A failed equalizer is fine. It just won't work.
                }
            } catch (ignored: RuntimeException) {
            }
        } else {
            if (progressB != null) progressB!!.max = players[currentDeck]!!.duration
            Thread(seekHandler).start()
            try {
                val id = players[1]!!.audioSessionId
                if (id != -1) try {
                    equalizerB = Equalizer(0, id)
                    val eqBands = equalizerB!!.numberOfBands
                    bandCountB = equalizerB!!.numberOfBands
                    bandBSeekbars = arrayOfNulls(eqBands.toInt())
                    for (i in 0 until bandCountB) {
                        getBandBSeekbars()[i] = findViewById<View?>(rightBandIds[i]) as KTCustomSeekbar
                        getBandBSeekbars()[i]?.setProgressAndThumb(equalizerB!!.getBandLevel(i.toShort()) + 1500)
                        getBandBSeekbars()[i]?.setOnSeekBarChangeListener(this)
                    }
                    val levelRange = equalizerB!!.bandLevelRange
                    equalizerB?.setEnabled(true)
                } catch (ignored: UnsupportedOperationException) {// A failed equalizer is fine. It just won't work.
                }
            } catch (ignored: RuntimeException) {
            }
        }; startAudioService()
    }

    override fun onBackPressed() {
        LocaleHelper.setLocale(this)
        // The dialog is always built and wired, but it is shown only when dialogEnabled is set.
        val ex = Dialog(this)
        ex.setContentView(R.layout.exit_new)
        ex.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ex.setCancelable(false)
        if (dialogEnabled) ex.show()
        else {
            // The flag is true when recording or when at least 20000 ms have passed since
            // exitTimerStart. For example, 25000 ms gives true and 5000 ms gives false unless
            // recording.
            GlobalFlags.exitFlag = isRecording || System.currentTimeMillis() - exitTimerStart >= 20000
            releaseAllPlayers()
            finish()
        }
        val no = ex.findViewById<View>(R.id.btnno) as LinearLayout
        no.setOnClickListener {
            ex.dismiss()
        }
        val ok = ex.findViewById<View>(R.id.btnyes) as LinearLayout
        ok.setOnClickListener {
            releaseAllPlayers()
            finish()
        }
    }

    companion object {
        /**
         * These fields are shared by every instance of the activity. Index 0 of players is deck A
         * and index 1 is deck B, matching currentDeck.
         */
        var currentDeck = 0
        var deckALoaded = false
        var deckBLoaded = false
        var players = arrayOfNulls<MediaPlayer?>(2)
        var musicTitleA: TextView? = null
        var musicTitleB: TextView? = null
        var vuMeterA: KTVuMeterView? = null
        var vuMeterB: KTVuMeterView? = null
        var cueImageA: ImageView? = null
        var cueImageB: ImageView? = null
        var diskLayoutA: RelativeLayout? = null
        var diskLayoutB: RelativeLayout? = null
    }

    val diskIds = intArrayOf(R.id.rl_diskA, R.id.rl_diskB)

    /**
     * Stays at -1 until a deck is chosen, and it indexes players in rotateAndSeek.
     */
    var activeDeck = -1
    var touchHandler: DispatchRunnable = DispatchRunnable(this, 4)
    var seekHandler: SwitchTask = SwitchTask(this, 4)

}
