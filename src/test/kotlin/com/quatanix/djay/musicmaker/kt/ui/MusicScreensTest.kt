package com.quatanix.djay.musicmaker.kt.ui

import android.media.MediaPlayer
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDjLibraryActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTMyMixesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration
import unnamed.LoopPadActivity

/** Jobs J73–J120 (issues 11–13): beat maker, my music, DJ mixer, DJ library and my mixes. */
@RunWith(RobolectricTestRunner::class)
class MusicScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val created = ArrayList<MediaPlayer>()

    private fun runClock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun musicFolder() = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), app.getString(R.string.app_name)
    )

    @Before
    fun players() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> created.add(player) }
    }

    @After
    fun unloadDecks() {
        KTDJMixerActivity.deckALoaded = false
    }

    @Test
    fun beatMakerOpensWithThreeTabsAndMixSwitchesToPageOne() {
        val beatMaker = Robolectric.buildActivity(KTBeatMakerActivity::class.java).setup().get()
        val pager = beatMaker.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        beatMaker.findViewById<View>(R.id.l_tabMix).performClick()
        assertEquals(1, pager.currentItem)
        beatMaker.findViewById<View>(R.id.l_tabLoop).performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aLoopPadStartsALoopingPlayerAfterItsDelay() {
        val beatMaker = Robolectric.buildActivity(KTBeatMakerActivity::class.java).setup().get()
        val pad = beatMaker.findViewById<View>(R.id.l_f1_loop1)
        val loops = beatMaker.supportFragmentManager.fragments.filterIsInstance<LoopPadActivity>().single()
        created.clear()
        pad.performClick()
        assertFalse(pad.isEnabled)
        assertTrue(created.isEmpty())
        runClock(1)
        // The group's player is replaced by a fresh one on r_loop1. Under Robolectric on JDK 17 the
        // asset descriptor cannot be closed (java.io not opened), so prepare/start are not reached.
        val player = loops.mediaPlayer1!!
        assertTrue(player in created)
        assertTrue(shadowOf(player).dataSource != null)
        assertTrue(pad.isEnabled)
    }

    @Test
    fun myMusicWithNoRecordingsShowsTheEmptyState() {
        val myMusic = Robolectric.buildActivity(KTMyMusicActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, myMusic.findViewById<View>(R.id.ll_no_music).visibility)
        assertTrue(musicFolder().isDirectory)
    }

    @Test
    fun djMixerDeckAPlayStartsItsBeat() {
        val mixer = Robolectric.buildActivity(KTDJMixerActivity::class.java).setup().get()
        KTDJMixerActivity.deckALoaded = true
        val deckA = KTDJMixerActivity.players[0]!!
        assertTrue(deckA.isLooping)
        assertFalse(deckA.isPlaying)
        mixer.findViewById<View>(R.id.iv_play_musicA_rkappzia)
            .dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(deckA.isPlaying)
    }

    @Test
    fun djLibraryHasFiveTabsAndOpensOnSongs() {
        val library = Robolectric.buildActivity(KTDjLibraryActivity::class.java).setup().get()
        assertEquals(5, library.findViewById<TabLayout>(R.id.library_tabs).tabCount)
        val pager = library.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(5, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun myMixesListsTheMp3sInTheAppMusicFolder() {
        musicFolder().mkdirs()
        File(musicFolder(), "mix one.mp3").writeText("x")
        File(musicFolder(), "REC20260101_000000.m4a").writeText("x")
        val mixes = Robolectric.buildActivity(KTMyMixesActivity::class.java).setup().get()
        val list = mixes.findViewById<RecyclerView>(R.id.rv_my_mixes)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, mixes.findViewById<View>(R.id.tv_no_mixes).visibility)
        assertEquals(1, list.adapter!!.itemCount)
    }
}
