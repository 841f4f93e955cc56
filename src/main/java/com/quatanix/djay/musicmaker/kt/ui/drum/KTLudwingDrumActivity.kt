/*
 * Plays a drum kit in landscape full screen, where touching one of thirteen pad images plays a
 * sample and runs that pad's press animation. onCreate binds the views, loads the animations and
 * fills a SoundPool through loadSound. It keeps the returned sample ids in fields that onTouch
 * reads later. onTouch reacts only to finger-down events and picks the animation and sample by
 * view id. Several pads share one sample and animation. onDestroy releases the pool.
 */
package com.quatanix.djay.musicmaker.kt.ui.drum

import com.quatanix.djay.musicmaker.kt.R

import unnamed.BaseActivity
import unnamed.SystemUiListener

class KTLudwingDrumActivity : BaseActivity(), android.view.View.OnTouchListener {

    /**
     * Created in onCreate and released in onDestroy. onTouch plays every hit through it, using the
     * ids loaded below.
     */
    private lateinit var soundPool: android.media.SoundPool
    private lateinit var assets: android.content.res.AssetManager
    /**
     * Screen density and height, read once in onCreate. In this file they are used only to size
     * crash1View.
     */
    private var densityDpi = 0f
    private var screenHeight = 0f
    /**
     * Sample ids returned by loadSound, which stay 0 until onCreate fills them. A single id can
     * serve several pads: crash2 through crash6 all play crash2SoundId.
     */
    private var crash1SoundId = 0
    private var crash2SoundId = 0
    private var tom1SoundId = 0
    private var tom2SoundId = 0
    private var tom3SoundId = 0
    private var snareSoundId = 0
    private var kickSoundId = 0
    private var floorSoundId = 0
    /**
     * Loaded once and restarted on every hit. kickAnim serves both kick views, and crash2Anim
     * serves crash2 through crash6.
     */
    private lateinit var crash1Anim: android.view.animation.Animation
    private lateinit var crash2Anim: android.view.animation.Animation
    private lateinit var floorAnim: android.view.animation.Animation
    private lateinit var tom1Anim: android.view.animation.Animation
    private lateinit var tom2Anim: android.view.animation.Animation
    private lateinit var tom3Anim: android.view.animation.Animation
    private lateinit var snareAnim: android.view.animation.Animation
    private lateinit var kickAnim: android.view.animation.Animation
    /**
     * Each of these pads gets this activity as its touch listener, and onTouch tells them apart by
     * view id.
     */
    private lateinit var crash1View: android.widget.ImageView
    private lateinit var crash2View: android.widget.ImageView
    private lateinit var crash3View: android.widget.ImageView
    private lateinit var crash4View: android.widget.ImageView
    private lateinit var crash5View: android.widget.ImageView
    private lateinit var crash6View: android.widget.ImageView
    private lateinit var floorView: android.widget.ImageView
    private lateinit var tom1View: android.widget.ImageView
    private lateinit var tom2View: android.widget.ImageView
    private lateinit var tom3View: android.widget.ImageView
    private lateinit var snareView: android.widget.ImageView
    private lateinit var kick1View: android.widget.ImageView
    private lateinit var kick2View: android.widget.ImageView

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Opens the asset as a file descriptor and loads it into soundPool with priority 1, then
     * closes the descriptor. The pool's returned id becomes the result. Both assets and soundPool
     * must already be set, or the lateinit access throws.
     */
    private fun loadSound(fileName: String): Int {
        var soundId = 0
        try {
            val fd = assets.openFd(fileName)
            soundId = soundPool.load(fd, 1)
            fd.close()
        } catch (e: java.io.IOException) {
            e.printStackTrace()
            android.widget.Toast.makeText(applicationContext, "Load failed $fileName", android.widget.Toast.LENGTH_SHORT).show()
            // On failure the result is the log call's return value minus one
            soundId = android.util.Log.d("FAILED", "Load failed $fileName") - 1
        }

        return soundId
    }

    /**
     * Ends the screen directly, without calling super.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // The pool and its loaded samples go with the screen; a failed onCreate may not have made it.
        if (::soundPool.isInitialized) soundPool.release()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        unnamed.LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        
        // All setup shares one try block. A failure at any step skips every later step, leaves
        // later lateinit fields unset, and is only printed.
        try {
            setContentView(R.layout.kt_layout_right_ludwing)
            // Requests full screen and landscape, then sets immersive-sticky flags that hide the
            // status and navigation bars until the user swipes.
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            getWindow().getDecorView().systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            
            val decorView = getWindow().getDecorView()
            // The listener is attached to the decor view, so it receives that view's system UI
            // visibility changes.
            decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(decorView))
            
            crash1View = findViewById<android.widget.ImageView>(R.id.crash1)
            crash1View.setOnTouchListener(this)
            crash2View = findViewById<android.widget.ImageView>(R.id.crash2)
            crash2View.setOnTouchListener(this)
            crash3View = findViewById<android.widget.ImageView>(R.id.crash3)
            crash3View.setOnTouchListener(this)
            crash4View = findViewById<android.widget.ImageView>(R.id.crash4)
            crash4View.setOnTouchListener(this)
            crash5View = findViewById<android.widget.ImageView>(R.id.crash5)
            crash5View.setOnTouchListener(this)
            crash6View = findViewById<android.widget.ImageView>(R.id.crash6)
            crash6View.setOnTouchListener(this)
            floorView = findViewById<android.widget.ImageView>(R.id.floor)
            floorView.setOnTouchListener(this)
            tom1View = findViewById<android.widget.ImageView>(R.id.tom1)
            tom1View.setOnTouchListener(this)
            tom2View = findViewById<android.widget.ImageView>(R.id.tom2)
            tom2View.setOnTouchListener(this)
            tom3View = findViewById<android.widget.ImageView>(R.id.tom3)
            tom3View.setOnTouchListener(this)
            snareView = findViewById<android.widget.ImageView>(R.id.snare)
            snareView.setOnTouchListener(this)
            kick1View = findViewById<android.widget.ImageView>(R.id.kick1)
            kick1View.setOnTouchListener(this)
            kick2View = findViewById<android.widget.ImageView>(R.id.kick2)
            kick2View.setOnTouchListener(this)
            crash1Anim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_crash1)
            crash2Anim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_crash2)
            android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_splash)
            android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_ride)
            android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_close)
            android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_open)
            floorAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_floor)
            tom1Anim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_tom1)
            tom2Anim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_tom2)
            tom3Anim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_tom3)
            snareAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_snare)
            kickAnim = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.touched_kick)
            // Allows up to six streams at once, on the music stream, with the default quality of
            // 0.
            soundPool = android.media.SoundPool(6, android.media.AudioManager.STREAM_MUSIC, 0)
            
            // Must be assigned before the first loadSound call, which reads it.
            assets = getAssets()
            crash1SoundId = loadSound("crash1.ogg")
            crash2SoundId = loadSound("crash2.ogg")
            loadSound("splash.ogg")
            loadSound("ride.ogg")
            loadSound("closehh.ogg")
            loadSound("openhh.ogg")
            floorSoundId = loadSound("floor.ogg")
            tom1SoundId = loadSound("tom1.ogg")
            tom2SoundId = loadSound("tom2.ogg")
            tom3SoundId = loadSound("tom3.ogg")
            snareSoundId = loadSound("snare.ogg")
            kickSoundId = loadSound("kick.ogg")
            val display = getWindowManager().getDefaultDisplay()
            val outMetrics = android.util.DisplayMetrics()
            display.getMetrics(outMetrics)
            // densityDpi is the display's dots-per-inch bucket, and heightPixels is the current
            // height of the display in pixels.
            densityDpi = outMetrics.densityDpi.toFloat()
            screenHeight = outMetrics.heightPixels.toFloat()
            android.util.Log.d("DPI:", densityDpi.toString())
            // Scale factor derived from the screen density and height
            var rate = (densityDpi / screenHeight).toDouble()
            rate *= 2.5
            android.util.TypedValue.applyDimension(1, (165.0 / rate).toInt().toFloat(), getResources().getDisplayMetrics())
            android.util.TypedValue.applyDimension(1, (125.0 / rate).toInt().toFloat(), getResources().getDisplayMetrics())
            android.util.TypedValue.applyDimension(1, (140.0 / rate).toInt().toFloat(), getResources().getDisplayMetrics())
            android.util.TypedValue.applyDimension(1, (125.0 / rate).toInt().toFloat(), getResources().getDisplayMetrics())
            android.util.TypedValue.applyDimension(1, (265.0 / rate).toInt().toFloat(), getResources().getDisplayMetrics())
            var lp = crash1View.getLayoutParams()
            android.util.TypedValue.applyDimension(1, (205.0 / rate).toInt().toFloat(), getResources().getDisplayMetrics())
            android.util.TypedValue.applyDimension(1, (155.0 / rate).toInt().toFloat(), getResources().getDisplayMetrics())
            // The computed width is written onto the layout params object that crash1View already
            // holds.
            lp.width = android.util.TypedValue.applyDimension(1, (175.0 / rate).toInt().toFloat(), getResources().getDisplayMetrics()).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onTouch(v: android.view.View, event: android.view.MotionEvent): Boolean {
        // Masking strips the pointer index from the action, so a second finger's
        // ACTION_POINTER_DOWN is recognised as well as the first finger's ACTION_DOWN.
        val action = event.action and android.view.MotionEvent.ACTION_MASK
        // Only finger-down actions trigger a hit. Moves and lifts fall through untouched.
        if (action == android.view.MotionEvent.ACTION_DOWN || action == android.view.MotionEvent.ACTION_POINTER_DOWN) {
            when (v.id) {
                R.id.kick1 -> {
                    kick1View.startAnimation(kickAnim)
                    // Full volume on both channels, priority 1, no looping (loop 0) and normal
                    // playback rate 1.0. The same arguments are used for every pad below.
                    soundPool.play(kickSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.kick2 -> {
                    kick2View.startAnimation(kickAnim)
                    soundPool.play(kickSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.crash1 -> {
                    crash1View.startAnimation(crash1Anim)
                    soundPool.play(crash1SoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.crash2 -> {
                    crash2View.startAnimation(crash2Anim)
                    soundPool.play(crash2SoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.crash3 -> {
                    crash3View.startAnimation(crash2Anim)
                    soundPool.play(crash2SoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.crash4 -> {
                    crash4View.startAnimation(crash2Anim)
                    soundPool.play(crash2SoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.crash5 -> {
                    crash5View.startAnimation(crash2Anim)
                    soundPool.play(crash2SoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.crash6 -> {
                    crash6View.startAnimation(crash2Anim)
                    soundPool.play(crash2SoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.floor -> {
                    floorView.startAnimation(floorAnim)
                    soundPool.play(floorSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.tom1 -> {
                    tom1View.startAnimation(tom1Anim)
                    soundPool.play(tom1SoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.tom2 -> {
                    tom2View.startAnimation(tom2Anim)
                    soundPool.play(tom2SoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.tom3 -> {
                    tom3View.startAnimation(tom3Anim)
                    soundPool.play(tom3SoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
                R.id.snare -> {
                    snareView.startAnimation(snareAnim)
                    soundPool.play(snareSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
                }
            }
        }
        // Returns true for every event, even ignored ones, so the view keeps receiving the rest of
        // the gesture.
        return true
    }
}
