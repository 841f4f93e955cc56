package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.app.AlertDialog
import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.custom_view.KTVuMeterView
import com.quatanix.djay.musicmaker.kt.ui.mixer.view.KTCustomSeekbar
import com.quatanix.djay.musicmaker.kt.ui.mixer.view.KTVolumeSeekbar
import unnamed.BaseActivity
import unnamed.GoToSettingsListener

open class KTDJMixerActivity : BaseActivity(), View.OnClickListener,
    View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    lateinit var sb_bandA: Array<KTCustomSeekbar>
    lateinit var sb_bandB: Array<KTCustomSeekbar>
    var crossfadeSeekbar: SeekBar? = null
    var playButtonB: ImageView? = null
    var bottomControls: LinearLayout? = null
    var maxVolume = 0
    var hiddenCues1 = 0
    var volumeSeekbar: KTVolumeSeekbar? = null
    var tempo = 0.0
    var volumeSeekbarB: KTVolumeSeekbar? = null
    val beatResIds = intArrayOf(R.raw.record1_beat, R.raw.record2_beat)
    var eqFrequencies = intArrayOf(
        15,
        30,
        60,
        125,
        250,
        500,
        1000,
        1500,
        2000,
        3000,
        6000,
        12000,
        24000,
        48000
    )
    var equalizerA: Equalizer? = null
    var equalizerB: Equalizer? = null
    var clearSelectedA = false
    var clearSelectedB = false
    var dialogEnabled = false

    /**
     * Apply crossfade between two songs
     *
     * @param progress crossfader position from 0 to 100
     */
    fun applyCrossfade(progress: Int) {
        try {
            // Progress is expected in 0..100, so a value of 25 gives 0.25. Player 0 then plays at
            // 0.75 of its channel volume and player 1 at 0.25 of its own.
            val normalizedValue = progress.toFloat() / 100
            // Channel volumes are scaled to 0..1 by maxVolume, which must be set to a nonzero
            // value before this runs.
            val volumeA = volumeSeekbar!!.progress.toFloat() / maxVolume
            val volumeB = volumeSeekbarB!!.progress.toFloat() / maxVolume
            for (i in 0 until 2) {
                // If a player is null this throws, and the catch ends the loop, so any later
                // player keeps its old volume.
                if (players[i]!!.isPlaying) {
                    when (i) {
                        0 -> {
                            val dukaloAmount = ((1.0f - normalizedValue) * volumeA)
                            if (players[i] != null) players[i]!!.setVolume(
                                dukaloAmount,
                                dukaloAmount
                            )
                        }

                        1 -> {
                            val dukaloAmount2 = volumeB * normalizedValue
                            if (players[i] != null) players[i]!!.setVolume(
                                dukaloAmount2,
                                dukaloAmount2
                            )
                        }
                    }
                    if (players[i] != null) players[i]!!.start()
                } else {
                    when (i) {
                        0 -> {
                            val dukaloAmount3 = (1.0f - normalizedValue) * volumeA
                            if (players[i] != null) players[i]!!.setVolume(
                                dukaloAmount3,
                                dukaloAmount3
                            )
                        }

                        1 -> {
                            val dukaloAmount4 = volumeB * normalizedValue
                            if (players[i] != null) players[i]!!.setVolume(
                                dukaloAmount4,
                                dukaloAmount4
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set channel volume
     *
     * @param progress volume seekbar position
     * @param index index of the player
     */
    fun adjustChannelVolume(progress: Int, index: Int) {
        // The current crossfader position is used so that a channel change keeps the crossfade
        // balance. For example, with the crossfader at 40, progress 50 and maxVolume 100, player 0
        // gets 0.3 and player 1 gets 0.2.
        val normalizedValue = crossfadeSeekbar!!.progress.toFloat() / 100
        // This is outside any try block, so a null player or an index of 2 or more throws to the
        // caller.
        if (players[index]!!.isPlaying) {
            if (players[index] != null) players[index]!!.pause()
            // Indexes other than 0 and 1 set no volume.
            when (index) {
                0 -> {
                    // Multiplying by the Float crossfade factor makes this Float arithmetic, so
                    // dividing by maxVolume does not truncate as integer division would.
                    val dukaloAmount = progress *
                            (1.0f - normalizedValue) / maxVolume
                    if (players[index] != null) players[index]!!.setVolume(
                        dukaloAmount,
                        dukaloAmount
                    )
                }

                1 -> {
                    val dukaloAmount2 =
                        progress * normalizedValue / maxVolume
                    if (players[index] != null) players[index]!!.setVolume(
                        dukaloAmount2,
                        dukaloAmount2
                    )
                }
            }
            if (players[index] != null) players[index]!!.start()
        } else {
            when (index) {
                0 -> {
                    val dukaloAmount3 = progress *
                            (1.0f - normalizedValue) / maxVolume
                    if (players[index] != null) players[index]!!.setVolume(
                        dukaloAmount3,
                        dukaloAmount3
                    )
                }

                1 -> {
                    val dukaloAmount4 =
                        progress * normalizedValue / maxVolume
                    if (players[index] != null) players[index]!!.setVolume(
                        dukaloAmount4,
                        dukaloAmount4
                    )
                }
            }
        }
    }

    /**
     * @param playButtonId the id of the play/pause button view
     * @param indexIt      index of the player to pause or start
     */
    fun togglePlayback(playButtonId: Int, indexIt: Int) {
        try {
            val ktImageView = findViewById<View>(playButtonId) as ImageView
            // The branch is chosen from the player's current state, so the same button both pauses
            // and starts.
            if (players[indexIt] != null && players[indexIt]!!.isPlaying) {
                players[indexIt]?.pause()
                ktImageView.setImageResource(R.drawable.mic_play)
                startAudioService()
                when (indexIt) {
                    0 -> {
                        // Setting the level to 0 makes the meter show silence while the player is
                        // paused.
                        if (vuMeterA != null) vuMeterA!!.level = 0
                        cueImageA!!.animation = null
                        if (rotateAnimationA != null) rotateAnimationA!!.cancel()
                    }

                    1 -> {
                        if (vuMeterB != null) vuMeterB!!.level = 0
                        cueImageB!!.animation = null
                        if (rotateAnimationB != null) rotateAnimationB!!.cancel()
                    }
                }
            } else {
                if (players[indexIt] != null) players[indexIt]!!.start()
                ktImageView.setImageResource(R.drawable.mic_pause)
                startAudioService()
                // Index 0 drives the A views and index 1 drives the B views, matching the order of
                // players.
                when (indexIt) {
                    0 -> {
                        vuMeterA?.startMeter()
                        animateCueImage(cueImageA)
                        if (diskLayoutA != null) diskLayoutA!!.startAnimation(rotateAnimationA)
                    }

                    1 -> {
                        vuMeterB?.startMeter()
                        animateCueImage(cueImageB)
                        if (diskLayoutB != null) diskLayoutB!!.startAnimation(rotateAnimationB)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the dialog asking the user to grant permissions
     */
    fun showPermissionDialog() {
        val alertDialog: AlertDialog? =
            AlertDialog.Builder(this, R.style.AlertDialogCustom).create()
        alertDialog?.setTitle(getString(R.string.Grant_Permission))
        // The back key and touches outside the dialog do not dismiss it, so the positive button is
        // the only way out.
        alertDialog?.setCancelable(false)
        alertDialog?.setMessage(getString(R.string.Please_grant_all_permissions))
        alertDialog?.setButton(
            AlertDialog.BUTTON_POSITIVE, getString(R.string.Go_to_setting),
            GoToSettingsListener(alertDialog, this@KTDJMixerActivity)
        )
    }

    /**
     * These are shared by every instance of this activity and keep their values after an instance
     * is gone. Index 0 of players pairs with the A views and index 1 with the B views.
     */
    companion object {
        var cueImageA: ImageView? = null
        var cueImageB: ImageView? = null
        var vuMeterA: KTVuMeterView? = null
        var vuMeterB: KTVuMeterView? = null
        var rotateAnimationA: Animation? = null
        var rotateAnimationB: Animation? = null
        var diskLayoutA: RelativeLayout? = null
        var diskLayoutB: RelativeLayout? = null
        var players = arrayOfNulls<MediaPlayer>(2)
    }
}
