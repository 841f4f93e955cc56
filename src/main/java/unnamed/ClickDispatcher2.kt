/*
 * Runs one of several unrelated screen actions, picked by mode, after casting target to the type
 * that mode expects. Modes 0 to 8 each expect one type, and any other value treats target as a
 * CreatePlaylistFragment and opens a playlist-name dialog. If a mode is paired with a target of
 * another type, the click throws a ClassCastException. The sound modes stop and release the
 * earlier MediaPlayer before making a new one. Mode 7 posts its loop-pad work on Handlers to run
 * 300 ms later.
 */
package unnamed

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTAcousticDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSmartDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.language.LanguageScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTGenresDetailsActivity

// Shared click listener; [mode] selects which screen action runs on [target].
class ClickDispatcher2(
    val target: View.OnCreateContextMenuListener,
    val mode: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so the result depends only on mode and target.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> (target as RenameDialog).dismiss()
            1 -> {
                val act = target as KTAcousticDrumActivity
                // This toggles playback: pause if playing, otherwise start only once isPrepared is
                // set, otherwise show a toast; the button icon follows the new state.
                if (act.songPlayer.isPlaying) {
                    act.songPlayer.pause()
                    act.playSongButton.setImageResource(R.drawable.ic_play_music_drums)
                    return
                } else if (act.isPrepared) {
                    act.songPlayer.start()
                    act.playSongButton.setImageResource(R.drawable.ic_pause_music_drums)
                    return
                } else {
                    Toast.makeText(act, R.string.Please_Select_Spark_Song, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
            }
            2 -> {
                val act = target as KTElectricDrumActivity
                // Releasing the old ride player first means each click restarts the sample, with
                // one player held at a time.
                if (act.ride2Player != null) {
                    act.ride2Player!!.stop()
                    act.ride2Player!!.release()
                }
                // The new player gets act.volume on both channels before it starts.
                act.ride2Player = MediaPlayer.create(act, R.raw.aride2)
                act.ride2Player!!.setVolume(act.volume, act.volume)
                act.ride2Player!!.start()
                return
            }
            3 -> {
                val act = target as KTLaunchpadsActivity
                act.openDrumScreen(1)
                return
            }
            4 -> {
                val act = target as KTSmartDrumActivity
                if (act.tom01Player != null) {
                    act.tom01Player!!.stop()
                    act.tom01Player!!.release()
                    // Clearing the field keeps a released player from being referenced if creation
                    // below fails.
                    act.tom01Player = null
                }
                act.tom01Player = MediaPlayer.create(act, R.raw.tom01)
                act.tom01Player!!.setVolume(act.volume, act.volume)
                act.tom01Player!!.start()
                return
            }
            5 -> {
                val drumActivity = target as KTDrumActivity
                // This listener always plays pad 10.
                drumActivity.playPad(10)
                return
            }
            6 -> {
                val act = target as LanguageScreenActivity
                act.handleBackPress()
                return
            }
            7 -> {
                val loop = target as LoopPageFragment
                GlobalFlags.enabled = true
                val layout = loop.loopLayout17
                // Each click replaces handler17, so tasks posted by earlier clicks stay on the old
                // Handler.
                loop.handler17 = Handler()
                // Three cases: arpState 1 with arpPlayer playing posts LoopStartTask(5, ...);
                // arpState 1 with no playback posts LoopStopTask; any other arpState posts
                // LoopPlayTask for r_loop17.mp3. Each case first disables the layout, if present,
                // and then runs after 300 ms.
                if (loop.arpState == 1) {
                    val loopPlayer = loop.arpPlayer
                    if (loopPlayer != null && loopPlayer.isPlaying) {
                        layout?.isEnabled = false
                        val startTask = LoopStartTask(5, loop, layout)
                        loop.handler17?.postDelayed(startTask, 300L)
                    } else {
                        layout?.isEnabled = false
                        loop.handler17?.postDelayed(
                            LoopStopTask(
                                loop,
                                layout
                            ), 300
                        )
                    }
                } else {
                    layout?.isEnabled = false
                    loop.handler17?.postDelayed(
                        LoopPlayTask(loop, layout, "MyLoopMusic/r_loop17.mp3", 0),
                        300
                    )
                }
                // Pad 17 is reset through a separate new Handler, also after 300 ms.
                Handler().postDelayed(ResetPadRunnable(loop, 17), 300)
                // After hideGifs17To20, pad 17's title turns white and its gif becomes visible;
                // any null view is skipped.
                loop.hideGifs17To20()
                val titleText = loop.beatText17
                if (titleText != null) {
                    TextColorUtil.setTextColor(loop, R.color.white, titleText)
                }
                val overlayImage = loop.gifImage17
                if (overlayImage != null) {
                    overlayImage.setVisibility(View.VISIBLE)
                }
                return
            }
            8 -> {
                val act = target as KTGenresDetailsActivity
                act.onBackPressed()
                return
            }
            else -> {
                // This default branch builds a playlist-name dialog for the fragment.
                val frag = target as CreatePlaylistFragment
                val act = frag.activity
                // The activity!! call needs the fragment to be attached; otherwise it throws here.
                val dialog = Dialog(act!!, R.style.DialogTheme2)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.kt_dialog_edit_name)
                dialog.getWindow()!!
                    .setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                // Back presses and outside touches cannot close the dialog, so it leaves the
                // screen only through the listeners set on its buttons below.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                val et = dialog.findViewById<View>(R.id.et_name) as EditText
                val btnOk = dialog.findViewById<View>(R.id.tv_save_rkappzia) as TextView
                val headTitle = dialog.findViewById<View>(R.id.tv_title_rkappzia) as TextView
                // Title and hint are read from frag.context's resources; if the context is null,
                // null is passed.
                headTitle.setText(frag.context?.resources?.getString(R.string.Create_New_Playlist))
                et.setHint(frag.context?.resources?.getString(R.string.Playlist_Name))
                // The save label is the literal "Create", not a string resource.
                btnOk.setText("Create")
                // The listener is given the field, the fragment and the dialog, so it can read the
                // name and act on both.
                btnOk.setOnClickListener(PlaylistNameClickListener(et, frag, dialog))
                val btnCancel = dialog.findViewById<View>(R.id.tv_cancel_rkappzia) as TextView
                btnCancel.setOnClickListener(ClickListener(dialog, 9))
                dialog.show()
                return
            }
        }
    }
}
