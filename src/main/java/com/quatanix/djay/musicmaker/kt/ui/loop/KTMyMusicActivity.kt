/*
 * Shows the files in this app's folder under the public Music directory as a list whose rows have
 * play, share and option buttons. The handlers for those buttons are separate listener classes
 * that receive the row position, the adapter and this activity. onCreate fills the parallel lists
 * musicPaths and musicNames from a sorted directory listing, hands them to MusicAdapter, sets up
 * an optional native ad and a navigation menu. Playback state is shared through mediaPlayer and
 * playingPosition: the adapter draws a pause icon on the row equal to playingPosition, and
 * stopPlayback and onPause set it back to -1.
 */
package com.quatanix.djay.musicmaker.kt.ui.loop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.amazic.ads.util.manager.native_ad.NativeManager
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.instruments.InstrumentsScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity

import java.io.File
import java.util.Arrays

import unnamed.NavigationMenuDialog
import unnamed.ActivityInit
import unnamed.BaseActivity
import unnamed.ButtonClickListener
import unnamed.ConsentManager
import unnamed.DrumPadClickListener
import unnamed.DurationFormatter
import unnamed.RemoteFlags
import unnamed.FileComparator
import unnamed.LocaleHelper
import unnamed.NativeAdConfig
import unnamed.OptionClickListener
import unnamed.DeleteResultCallback
import unnamed.RenameDialog
import unnamed.ShareSoundClickListener
import unnamed.SongItemClickListener

class KTMyMusicActivity : BaseActivity() {

    /**
     * Stays null when external storage is not mounted, which leaves both lists empty.
     */
    var musicDir: File? = null
    /**
     * Index i here and in musicNames refers to the same file, because both are filled in one loop.
     * The adapter receives these same list objects.
     */
    @JvmField val musicPaths = ArrayList<String>()
    val musicNames = ArrayList<String>()
    var musicFiles: Array<File>? = null
    @JvmField var mediaPlayer: MediaPlayer? = null
    var adapter: MusicAdapter? = null
    /**
     * Row that shows the pause icon, with -1 meaning none. After changing it, the adapter must be
     * notified before the icons update, which onPause does.
     */
    @JvmField var playingPosition: Int = -1
    var recyclerView: RecyclerView? = null
    var emptyLayout: LinearLayout? = null
    lateinit var navigationMenu: NavigationMenuDialog
    @JvmField var renameDialog: RenameDialog? = null
    var currentIndex: Int = 0
    var adContainer: FrameLayout? = null



    /**
     * Registered as a field initializer so that it exists before the activity reaches STARTED,
     * which the Activity Result API requires.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), DeleteResultCallback(this))

    /**
     * playingPosition is cleared first, whatever happens next. The player is then stopped, reset
     * and released in that order. If any of those calls throws, the remaining steps are skipped
     * and mediaPlayer keeps its reference.
     */
    fun stopPlayback() {
        playingPosition = -1
        try {
            mediaPlayer?.apply {
                stop()
                reset()
                release()
                mediaPlayer = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Playback is stopped before finishing, so leaving with Back does not leave the player
     * running.
     */
    override fun onBackPressed() {
        stopPlayback()
        finish()
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    override fun onCreate(bundle: Bundle?) {
        ActivityInit.init(this)
        LocaleHelper.applyLocale(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(bundle)
        setContentView(R.layout.kt_activity_my_music)
        emptyLayout = findViewById(R.id.ll_no_music)
        val imgAdd = findViewById<ImageView>(R.id.img_add)
        recyclerView = findViewById(R.id.rv_music)
        // When storage is not mounted, only a toast is shown and musicDir stays null.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED)
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show()
        else {
            // The folder is <public Music directory>/<app_name>. mkdirs creates any missing
            // parents, but its result is not checked; if creation fails, the isDirectory test
            // below is false.
            musicDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                    .toString() + File.separator + resources.getString(R.string.app_name)
            )
            if (!musicDir!!.exists())
                musicDir!!.mkdirs()
        }
        // The lists are cleared before refilling, so each onCreate rebuilds them from the folder
        // contents; without storage or a listing they stay empty.
        musicPaths.clear()
        musicNames.clear()
        if (musicDir != null && musicDir!!.isDirectory){
            musicFiles = musicDir!!.listFiles()
            // listFiles returns null on an I/O error, and orEmpty turns that into an empty loop.
            // Sorting with FileComparator is skipped for zero or one file.
            if (musicFiles != null && musicFiles!!.size>1)
                Arrays.sort(musicFiles,FileComparator())
            for (file in musicFiles.orEmpty()) {
                musicPaths.add(file.absolutePath)
                musicNames.add(file.name)
            }
        }

        adContainer = findViewById(R.id.fr_ads)
        try {
            // The ad is shown only when both the remote flag and consent are true. Any exception
            // hides and empties the container, just as the off branch does.
            if (RemoteFlags.isEnabled(this, "native_my_music") && ConsentManager.hasConsent(this)) {
                adContainer?.visibility = View.VISIBLE
                val nativeAdConfig = NativeAdConfig(
                    this,
                    adContainer,
                    R.layout.ads_native_small_bottom_shimer,
                    R.layout.layout_native_small_bottom
                )
                nativeAdConfig.setAdIds(listOf(getString(R.string.native_my_music)))
                NativeManager(this, this, nativeAdConfig)
            } else {
                adContainer?.visibility = View.GONE
                adContainer?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            adContainer?.visibility = View.GONE
            adContainer?.removeAllViews()
        }


        // Each menu action starts the target screen and then finishes this one, so going back from
        // there does not return here.
        navigationMenu = NavigationMenuDialog(this, object : NavigationMenuDialog.ActionListener {
            override fun onInstruments() { startActivity(Intent(this@KTMyMusicActivity, InstrumentsScreenActivity::class.java)); finish() }
            override fun onBeatMaker() { startActivity(Intent(this@KTMyMusicActivity, KTBeatMakerActivity::class.java)); finish() }
            override fun onMixer() { startActivity(Intent(this@KTMyMusicActivity, KTDJMixerActivity::class.java)); finish() }
            override fun onDismiss() {}
        })

        emptyLayout?.setOnClickListener(ButtonClickListener(this,5))
        // The empty-state view is shown only when the folder listing produced no files.
        if (musicPaths.size > 0)
            emptyLayout?.visibility = View.GONE
        else
            emptyLayout?.visibility = View.VISIBLE
        // The adapter holds the activity's own lists, so later changes to them appear once the
        // adapter is notified.
        adapter = MusicAdapter(this@KTMyMusicActivity, musicPaths, musicNames)
        recyclerView?.layoutManager = LinearLayoutManager(this@KTMyMusicActivity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
        adapter?.notifyDataSetChanged()
        val imgBack = findViewById<ImageView>(R.id.back)
        imgBack.setOnClickListener(DrumPadClickListener(this, 7))
    }

    /**
     * The player is stopped and reset only if it is currently playing, and it is not released
     * here. The adapter refresh then redraws every row's icon as play.
     */
    override fun onPause() {
        super.onPause()
        playingPosition = -1
        try {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying){
                mediaPlayer?.stop()
                mediaPlayer?.reset()
            }
            adapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Row count comes from filePaths, while binding reads musicPaths for the file path. Both name
     * the same list when the adapter is built in onCreate.
     */
    inner class MusicAdapter(@JvmField val context: Context, val filePaths: ArrayList<String>, @JvmField val fileNames: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(recyclerViewHolder: ViewHolder, position: Int) {
            val customViewHolder = recyclerViewHolder as MusicViewHolder
            // A new retriever is created per bind. METADATA_KEY_DURATION is in milliseconds, and a
            // null result leaves the duration text unchanged; a file whose metadata cannot be read
            // shows no duration, and the rest of the row is bound all the same.
            val mediaMetaDataRetriever = MediaMetadataRetriever()
            try {
                mediaMetaDataRetriever.setDataSource(musicPaths[position])
                val extractMetadata = mediaMetaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (extractMetadata != null)
                    customViewHolder.durationView.text =  DurationFormatter.format(extractMetadata.toLong())
                mediaMetaDataRetriever.release()
            } catch (e2: Exception) {
                e2.printStackTrace()
                customViewHolder.durationView.text = ""
            }
            // Only the row whose position equals playingPosition gets the pause icon; all other
            // rows get the play icon.
            if (playingPosition == position)
                customViewHolder.playButton.setImageResource(R.drawable.record_pause)
            else
                customViewHolder.playButton.setImageResource(R.drawable.record_play_my_music)
            customViewHolder.titleView.text = fileNames[position]
            // New listeners are made on every bind and capture the position as of that bind.
            customViewHolder.playButton.setOnClickListener(SongItemClickListener(position,this,this@KTMyMusicActivity))

            customViewHolder.shareButton.setOnClickListener(ShareSoundClickListener(position,this,this@KTMyMusicActivity))
            customViewHolder.optionButton.setOnClickListener(OptionClickListener(position,customViewHolder,this,this@KTMyMusicActivity))
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            // The view is inflated with a null parent, so the layout_ attributes on the item
            // layout's root are not applied.
            val inflate = LayoutInflater.from(viewGroup.context).inflate(R.layout.kt_item_music, null)
            return MusicViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return filePaths.size
        }

        inner class MusicViewHolder(view: View) : ViewHolder(view) {
            @JvmField val titleView: TextView = view.findViewById(R.id.txt_musicName)
            val durationView: TextView = view.findViewById(R.id.txt_duration)
            val playButton: ImageView = view.findViewById(R.id.img_play)
            val shareButton: ImageView = view.findViewById(R.id.img_share)
            val optionButton: ImageView = view.findViewById(R.id.img_option)
        }
    }

    /**
     * A static field shared by every instance and visible to other classes as a plain static
     * field. It starts at 0.
     */
    companion object {
        @JvmField
        var pendingDeletePosition: Int = 0
    }
}
