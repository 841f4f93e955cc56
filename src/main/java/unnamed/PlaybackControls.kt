/*
 * Ties one MediaPlayer to a screen's play button, slider, file-select button and controls panel.
 * ControlsFactory.create builds an instance, binds the views under root and attaches the
 * instance's click listeners, while the constructor alone leaves the views null. In init, the
 * player's prepared, error and completion listeners are registered, each given this instance;
 * isPrepared starts false.
 */
package unnamed

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView

import com.quatanix.djay.musicmaker.kt.R

class PlaybackControls(var activity: Activity) {
    @JvmField
    var playButton: ImageView? = null
    var controlsPanel: View? = null
    var controlsVisible: Boolean = false
    @JvmField
    var isPrepared = false
    var errorListener: PlayErrorListener = PlayErrorListener(this)
    @JvmField
    var mediaPlayer = MediaPlayer()
    var completionListener: PlaybackCompletionListener = PlaybackCompletionListener(this)
    val playClickListener = PlayClickListener(this)
    val selectFilesListener = SelectSongClickListener(this)
    val sliderClickListener = SliderClickListener(this)

    object ControlsFactory {
        @JvmStatic
        fun create(root: View, activity: Activity): PlaybackControls {
            val c = PlaybackControls(activity)
            c.playButton = root.findViewById<ImageView>(R.id.play)
            c.playButton!!.setOnClickListener(c.playClickListener)

            (root.findViewById<View>(
                R.id.controls_slider) as ImageView).setOnClickListener(c.sliderClickListener)

            root.findViewById<View>(R.id.btn_select_files)!!.setOnClickListener(c.selectFilesListener)

            c.controlsPanel = root.findViewById(R.id.play_controls)
            // Copies the panel's visibility as laid out, so controlsVisible starts in step with
            // the view.
            c.controlsVisible = c.controlsPanel!!.visibility == View.VISIBLE

            return c
        }
    }

    /**
     * Runs after the property initializers above it, so errorListener and completionListener
     * already exist when they are registered.
     */
    init {
        mediaPlayer.setOnPreparedListener(PlaybackPreparedListener(this))
        mediaPlayer.setOnErrorListener(errorListener)
        mediaPlayer.setOnCompletionListener(completionListener)
    }
}
