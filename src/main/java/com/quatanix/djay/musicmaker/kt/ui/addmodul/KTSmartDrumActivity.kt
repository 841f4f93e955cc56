/*
 * A twelve-pad drum kit in which each image button plays its own MediaPlayer. A tap rewinds that
 * player to position 0 and starts it, so tapping again mid-sound restarts the sample. The players
 * are created from raw resources after the listeners are set. A null player makes a tap a no-op
 * through the safe calls. The back key stops, releases and nulls each player before finishing, and
 * onDestroy releases whatever is still held. A banner appears only with the "banner_rums_pad" flag
 * and consent.
 */
package com.quatanix.djay.musicmaker.kt.ui.addmodul

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDelegate
import com.quatanix.djay.musicmaker.kt.R
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.LocaleHelper

class KTSmartDrumActivity : BaseActivity() {

    @JvmField var tom01Player: MediaPlayer? = null
    private var rimPlayer: MediaPlayer? = null
    @JvmField var crash02Player: MediaPlayer? = null
    @JvmField var hiHatCPlayer: MediaPlayer? = null
    private var tom02Player: MediaPlayer? = null
    @JvmField var crash01Player: MediaPlayer? = null
    private var ride02Player: MediaPlayer? = null
    @JvmField var snarePlayer: MediaPlayer? = null
    private var floorTomPlayer: MediaPlayer? = null
    @JvmField var clapPlayer: MediaPlayer? = null
    private var hiHatPlayer: MediaPlayer? = null
    private var kickPlayer: MediaPlayer? = null

    @JvmField var volume = 1.0f


    /**
     * super is not called; the activity ends through finish(). Nulling each field after release
     * leaves only nulls for onDestroy's list, so no player is released twice on this path.
     */
    override fun onBackPressed() {

        tom01Player?.let { it.stop(); it.release() }
        tom01Player = null

        tom02Player?.let { it.stop(); it.release() }
        tom02Player = null

        crash01Player?.let { it.stop(); it.release() }
        crash01Player = null

        ride02Player?.let { it.stop(); it.release() }
        ride02Player = null

        snarePlayer?.let { it.stop(); it.release() }
        snarePlayer = null

        floorTomPlayer?.let { it.stop(); it.release() }
        floorTomPlayer = null

        clapPlayer?.let { it.stop(); it.release() }
        clapPlayer = null

        hiHatPlayer?.let { it.stop(); it.release() }
        hiHatPlayer = null

        kickPlayer?.let { it.stop(); it.release() }
        kickPlayer = null

        rimPlayer?.let { it.stop(); it.release() }
        rimPlayer = null

        crash02Player?.let { it.stop(); it.release() }
        crash02Player = null

        hiHatCPlayer?.let { it.stop(); it.release() }
        hiHatCPlayer = null
        finish()
    }

    override fun onDestroy() {
        // The players that the back key did not release (a rotation or another exit) go here.
        listOf(tom01Player, tom02Player, crash01Player, ride02Player, snarePlayer, floorTomPlayer, clapPlayer, hiHatPlayer,
            kickPlayer, rimPlayer, crash02Player, hiHatCPlayer).forEach { it?.release() }
        super.onDestroy()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        // Fullscreen is set after super.onCreate and before setContentView.
        window?.run { setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN) }

        // Forcing MODE_NIGHT_NO keeps this screen in light mode; if it throws, the trace is
        // printed and the screen continues in its default mode.
        try {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO

        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.kt_activity_smart_drum)

        // The field is read when the tap happens, not when the listener is set, so the listener
        // sees the player created below. seekTo(0) before start makes a repeated tap replay from
        // the beginning.
        findViewById<ImageView>(R.id.img1).setOnClickListener {
            tom01Player?.seekTo(0)
            tom01Player?.start()
        }

        findViewById<ImageView>(R.id.img2).setOnClickListener {
            tom02Player?.seekTo(0)
            tom02Player?.start()
        }

        findViewById<ImageView>(R.id.img3).setOnClickListener {
            crash01Player?.seekTo(0)
            crash01Player?.start()
        }

        findViewById<ImageView>(R.id.img4).setOnClickListener {
            ride02Player?.seekTo(0)
            ride02Player?.start()
        }

        findViewById<ImageView>(R.id.img5).setOnClickListener {
            snarePlayer?.seekTo(0)
            snarePlayer?.start()
        }

        findViewById<ImageView>(R.id.img6).setOnClickListener {
            floorTomPlayer?.seekTo(0)
            floorTomPlayer?.start()
        }
        findViewById<ImageView>(R.id.img7).setOnClickListener {
            clapPlayer?.seekTo(0)
            clapPlayer?.start()
        }
        findViewById<ImageView>(R.id.img8).setOnClickListener {
            hiHatPlayer?.seekTo(0)
            hiHatPlayer?.start()
        }
        findViewById<ImageView>(R.id.img9).setOnClickListener {
            kickPlayer?.seekTo(0)
            kickPlayer?.start()
        }
        findViewById<ImageView>(R.id.img10).setOnClickListener {
            rimPlayer?.seekTo(0)
            rimPlayer?.start()
        }
        findViewById<ImageView>(R.id.img11).setOnClickListener {
            crash02Player?.seekTo(0)
            crash02Player?.start()
        }

        findViewById<ImageView>(R.id.img12).setOnClickListener {
            hiHatCPlayer?.seekTo(0)
            hiHatCPlayer?.start()
        }



        // MediaPlayer.create returns an already prepared player, or null on failure, so start()
        // can run without prepare(). Taps are handled on the main thread only after onCreate
        // returns, by which point these are assigned.
        tom01Player = MediaPlayer.create(this, R.raw.tom01)
        tom02Player = MediaPlayer.create(this, R.raw.tom02)
        crash01Player = MediaPlayer.create(this, R.raw.crash01)
        ride02Player = MediaPlayer.create(this, R.raw.ride02)
        snarePlayer = MediaPlayer.create(this, R.raw.snare)
        floorTomPlayer = MediaPlayer.create(this, R.raw.floor_tom)
        clapPlayer = MediaPlayer.create(this, R.raw.clap)
        hiHatPlayer = MediaPlayer.create(this, R.raw.hi_hato)
        kickPlayer = MediaPlayer.create(this, R.raw.kick)
        rimPlayer = MediaPlayer.create(this, R.raw.rim)
        crash02Player = MediaPlayer.create(this, R.raw.crash02)
        hiHatCPlayer = MediaPlayer.create(this, R.raw.hi_hatc)

        // The container is shown only when both checks pass; loadBanner gets the activity and the
        // id but not the container.
        val bannerContainer: RelativeLayout = findViewById(R.id.include)
        if (RemoteFlags.isEnabled(this, "banner_rums_pad") && ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadBanner(this, getString(R.string.banner_rums_pad))
            bannerContainer.visibility = View.VISIBLE
        } else {
            bannerContainer.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
        const val INITIAL_STATE = 0
    }
}
