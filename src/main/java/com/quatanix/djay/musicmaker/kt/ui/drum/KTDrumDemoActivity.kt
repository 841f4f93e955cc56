package com.quatanix.djay.musicmaker.kt.ui.drum

import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import com.quatanix.djay.musicmaker.kt.R
import unnamed.BaseActivity
import unnamed.LocaleHelper
import unnamed.ScreenClickListener

/**
 * One drum with an on/off switch (ScreenClickListener case 6 flips drumState and the switch's
 * icon). The drum sounds only while it is switched on.
 */
class KTDrumDemoActivity : BaseActivity() {

    /** 1 = drum on, 0 = off; it starts off. */
    @JvmField
    var drumState = 0
    @JvmField
    var drumToggleButton: ImageView? = null
    private var drumPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.kt_activity_drum_demo)
        drumToggleButton = findViewById(R.id.drum_toggle)
        drumToggleButton!!.setOnClickListener(ScreenClickListener(this, 6))
        findViewById<ImageView>(R.id.drum_pad).setOnClickListener {
            if (drumState == 1) {
                // Each hit replaces the previous player, so the sound restarts from its beginning.
                drumPlayer?.release()
                drumPlayer = MediaPlayer.create(this, R.raw.kick)
                drumPlayer?.start()
            }
        }
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        drumPlayer?.release()
        drumPlayer = null
        super.onDestroy()
    }
}
