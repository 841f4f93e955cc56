/*
 * Drum pad screen that plays a sound when one of twelve pad views is tapped. onCreate reads the
 * "fromAsset" extra to choose where sounds come from and fills audioPaths with them. With assets,
 * loadAssetWavs collects wav names. Otherwise it takes the absolute paths of the files in the
 * "path" directory. It then binds the pads, the switch button and the back button to listener
 * objects that each receive this activity and a number. playPad reads isSwitched and fromAsset to
 * pick the entry and decide how to open it.
 */
package com.quatanix.djay.musicmaker.kt.ui.drum

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.quatanix.djay.musicmaker.kt.R
import java.io.File
import java.io.IOException
import java.util.Arrays
import unnamed.ActivityInit
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ButtonClickListener
import unnamed.ButtonClickListener2
import unnamed.ClickDispatcher
import unnamed.ClickDispatcher2
import unnamed.ClickDispatcher3
import unnamed.ClickHandler
import unnamed.ClickListener
import unnamed.ConsentManager
import unnamed.DrumPadClickListener
import unnamed.RemoteFlags
import unnamed.LocaleHelper
import unnamed.MenuClickListener
import unnamed.PadClickHandler
import unnamed.PlaybackCompletionListener
import unnamed.SelectSongClickListener
import unnamed.SwitchClickListener

class KTDrumActivity : BaseActivity() {

    var mediaPlayer: MediaPlayer? = null
    /**
     * Holds asset entry names when fromAsset is true and absolute file paths otherwise; playPad
     * indexes it by pad number.
     */
    var audioPaths = ArrayList<String>()
    var fromAsset: Boolean = false
    @JvmField var isSwitched = false
    lateinit var drumPad1: ImageView
    lateinit var drumPad2: ImageView
    lateinit var drumPad3: ImageView
    lateinit var drumPad4: ImageView
    lateinit var drumPad5: ImageView
    lateinit var drumPad6: ImageView
    lateinit var drumPad7: ImageView
    lateinit var drumPad8: ImageView
    lateinit var drumPad9: ImageView
    lateinit var drumPad10: ImageView
    lateinit var drumPad11: ImageView
    lateinit var drumPad12: ImageView

    /**
     * Walks the asset tree depth-first from dir. An entry with no children returns true, so leaves
     * end the recursion. The first child that fails stops the walk and returns false. An
     * IOException also returns false. Only the entry name ending in "wav" is stored, not its
     * joined path.
     */
    fun loadAssetWavs(dir: String): Boolean {
        return try {
            val list = assets.list(dir)!!
            if (list.isEmpty()) {
                return true
            }
            for (name in list) {
                // assets.list on a file entry returns an empty array, so a wav file recurses once,
                // gets true back, and is then added below.
                if (!loadAssetWavs(dir + "/" + name)) {
                    return false
                }
                if (name.endsWith("wav")) {
                    audioPaths.add(name)
                }
            }
            true
        } catch (e: IOException) {
            false
        }

    }

    /**
     * Finishes directly instead of calling super.onBackPressed.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        ActivityInit.setup(this)
        super.onCreate(savedInstanceState)
        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.kt_activity_drum)
        val include = findViewById<RelativeLayout>(R.id.include)
        if (RemoteFlags.isEnabled(this, "banner_rums_pad") &&
            ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadBanner(this, getString(R.string.banner_rums_pad))
            include.visibility = View.VISIBLE
        } else {
            include.visibility = View.GONE
        }

        val intent = intent
        // Defaults to true when the extra is missing, so the asset path is taken unless the caller
        // passes false.
        fromAsset = intent.getBooleanExtra("fromAsset", true)
        if (fromAsset) {
            loadAssetWavs("")
        } else {
            val path = intent.getStringExtra("path")
            // File.listFiles gives no guaranteed order, so which file lands on which pad follows
            // whatever order it returns.
            val files = if (path != null) File(path).listFiles() else null
            val iterator = Arrays.asList(*files!!).iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                audioPaths.add(next.absolutePath)
            }
        }
        drumPad1 = findViewById<ImageView>(R.id.btn1)
        drumPad2 = findViewById<ImageView>(R.id.btn2)
        drumPad3 = findViewById<ImageView>(R.id.btn3)
        drumPad4 = findViewById<ImageView>(R.id.btn4)
        drumPad5 = findViewById<ImageView>(R.id.btn5)
        drumPad6 = findViewById<ImageView>(R.id.btn6)
        drumPad7 = findViewById<ImageView>(R.id.btn7)
        drumPad8 = findViewById<ImageView>(R.id.btn8)
        drumPad9 = findViewById<ImageView>(R.id.btn9)
        drumPad10 = findViewById<ImageView>(R.id.btn10)
        drumPad11 = findViewById<ImageView>(R.id.btn11)
        drumPad12 = findViewById<ImageView>(R.id.btn12)

        // The switch button gets its own listener; isSwitched is not changed anywhere in this
        // class.
        findViewById<LinearLayout>(R.id.switch_btn).setOnClickListener(ClickDispatcher(this, 5))

        drumPad1.setOnClickListener(ButtonClickListener2(this, 3))
        drumPad2.setOnClickListener(MenuClickListener(this, 4))
        drumPad3.setOnClickListener(ButtonClickListener(this, 2))
        drumPad4.setOnClickListener(DrumPadClickListener(this, 4))
        drumPad5.setOnClickListener(ClickHandler(this, 5))
        drumPad6.setOnClickListener(PadClickHandler(this, 4))
        drumPad7.setOnClickListener(PadClickHandler(this, 5))
        drumPad8.setOnClickListener(SelectSongClickListener(this, 5))
        drumPad9.setOnClickListener(PadClickHandler(this, 6))
        drumPad10.setOnClickListener(ClickDispatcher2(this, 5))
        drumPad11.setOnClickListener(ClickDispatcher3(this, 5))
        drumPad12.setOnClickListener(SwitchClickListener(this, 4))
        findViewById<ImageView>(R.id.back).setOnClickListener(ClickListener(this, 4))
    }

    /**
     * Pad numbers start at 1. Unswitched, pad 1 reads index 0 and pad 12 reads index 11. Switched,
     * pad 1 reads index 12 and pad 12 reads index 23.
     */
    fun playPad(pad:Int) {
        try {
            // When switched, pads map to the second bank of twelve sounds
            val path = audioPaths[if (isSwitched) pad + 11 else pad - 1]
            // Each call creates a new player and overwrites the field without stopping the
            // previous one, so an earlier sound keeps playing while the next starts.
            mediaPlayer = MediaPlayer()
            if (fromAsset) {
                // The asset file descriptor carries an offset and length that locate the entry
                // inside the APK. Closing it after setDataSource is allowed because the player
                // keeps its own reference.
                val openFd = assets.openFd(path)
                mediaPlayer!!.setDataSource(openFd.fileDescriptor, openFd.startOffset, openFd.length)
                openFd.close()
            } else {
                mediaPlayer!!.setDataSource(path)
            }
            // prepare is synchronous and blocks the calling thread until the player is ready to
            // start.
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
            mediaPlayer!!.setOnCompletionListener(PlaybackCompletionListener())
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
