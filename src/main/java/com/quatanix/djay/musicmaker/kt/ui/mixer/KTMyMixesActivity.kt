/*
 * Finds the app's saved mp3 mixes and shows them in a list, with a title bar that can switch to a
 * search field. Each time the activity resumes, it makes a new MediaPlayer, clears the search text
 * and the found paths, and makes sure a folder named after the app exists inside the public Music
 * directory. It then scans that folder and shows either the list, backed by MyMixesAdapter, or a
 * "no mixes" message. onPause stops and releases that player. Text typed into the search field
 * goes to a SearchTextWatcher that is given this activity.
 */
package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatanix.djay.musicmaker.kt.R
import java.io.File
import unnamed.ActivityInit
import unnamed.BaseActivity
import unnamed.LocaleHelper
import unnamed.MyMixesAdapter
import unnamed.SearchTextWatcher

class KTMyMixesActivity : BaseActivity(), View.OnClickListener {
    var tv_title: TextView? = null
    var rl_search: RelativeLayout? = null
    var et_search: EditText? = null
    var iv_search: ImageView? = null
    var rv_my_mixes: RecyclerView? = null
    var tv_no_mixes: TextView? = null
    @JvmField
    var myMixesAdapter: MyMixesAdapter? = null
    /**
     * A file is kept when its absolute path ends with one of these texts, compared
     * case-sensitively, so "a.mp3" matches but "a.MP3" does not.
     */
    val audiosExtentions = arrayOf(
        "mp3"
    )
    /**
     * Filled only by scanDirectory and cleared at the start of each onResume, so results from
     * earlier resumes never build up.
     */
    val mixesList = ArrayList<String>()
    val paths = ArrayList<String>()

    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /**
     *Method is used to initialize all the variables
     */
    fun init() {
        tv_title = findViewById(R.id.tv_title_rkappzia)
        rl_search = findViewById(R.id.rl_search_mixes_rkappzia)
        et_search = findViewById(R.id.et_search_mixes_rkappzia)
        iv_search = findViewById(R.id.iv_search_rkappzia)
        rv_my_mixes = findViewById(R.id.rv_my_mixes)
        tv_no_mixes = findViewById(R.id.tv_no_mixes)
    }


    /**
     * Walks the tree depth-first and adds every matching file path to mixesList, for example
     * Music/<app>/x/y.mp3 is found by recursing into x; any exception, including one from a null
     * path, is printed and ends the scan.
     */
    fun scanDirectory(path: String?) {
        try {
            val direc = File(path)
            var files = direc.listFiles()
            // listFiles gives null for a non-directory or on an I/O error, so both the directory
            // check and the null check below are needed before looping.
            if (direc.isDirectory) {
                files = direc.listFiles()
                if (files != null && files.size > 0) {
                    for (file in files) {
                        if (file.isDirectory) {
                            scanDirectory(file.getAbsolutePath())
                        } else {
                            for (audioExt in audiosExtentions) {
                                if (file.getAbsolutePath()
                                        .endsWith(audioExt, false)) {
                                    mixesList.add(file.getAbsolutePath())
                                }

                            }

                        }
                    }
                }

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * OnClick method use to handle all the click events of the activity
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.iv_search_rkappzia -> {
                // A visible title means search is closed: it opens by hiding the title, showing
                // the search row and turning the icon into a done mark.
                if (tv_title!!.visibility == View.VISIBLE) {
                    tv_title!!.visibility = View.GONE
                    rl_search!!.visibility = View.VISIBLE
                    iv_search!!.setImageResource(R.drawable.ic_done_language)
                } else {
                    // Closing clears the query first, so the search watcher sees empty text and
                    // the field is blank the next time it opens.
                    et_search!!.setText("")
                    tv_title!!.visibility = View.VISIBLE
                    rl_search!!.visibility = View.GONE
                    iv_search!!.setImageResource(R.drawable.ic_search)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this)
        ActivityInit.initialize(this)
        // The locale and ActivityInit setup run before super.onCreate and before the layout is
        // inflated.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_activity_rkappzia_my_mixes)
        init()
        // init must run first, because et_search is only assigned there and the !! would throw
        // otherwise.
        et_search!!.addTextChangedListener(SearchTextWatcher(this))


    }

    override fun onPause() {
        super.onPause()
        // Only a player that is currently playing is stopped; any player is released here.
        // onResume always assigns a fresh instance.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
        mediaPlayer?.release()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer = MediaPlayer()
        et_search!!.setText("")
        mixesList.clear()
        val strAppDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                .toString() + File.separator + resources.getString(R.string.app_name)
        val file = File(strAppDirectory)
        if (!file.exists()) {
            // mkdir creates only the final folder and its result is not checked; if the folder
            // still does not exist, scanDirectory finds no directory and the empty message is
            // shown.
            file.mkdir()
        }
        scanDirectory(file.path)
        if (mixesList.size > 0) {
            rv_my_mixes!!.visibility = View.VISIBLE
            tv_no_mixes!!.visibility = View.GONE
            rv_my_mixes!!.setHasFixedSize(true)
            rv_my_mixes!!.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // A new adapter is built on each resume over the same mixesList instance that was just
            // refilled.
            myMixesAdapter = MyMixesAdapter(this, mixesList)
            rv_my_mixes!!.adapter = myMixesAdapter
            myMixesAdapter!!.notifyDataSetChanged()
        } else {
            rv_my_mixes!!.visibility = View.GONE
            tv_no_mixes!!.visibility = View.VISIBLE
        }

    }

    companion object {
        const val defaultMode = 0
    }
}
