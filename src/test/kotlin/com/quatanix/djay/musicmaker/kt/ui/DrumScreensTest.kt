/*
 * Robolectric tests that open the instruments, drum-kit and launchpad screens, tap their tiles and
 * check which screen each tap starts. They also check that the pad kits release their MediaPlayer
 * objects on back or on destroy. Each test builds its activity with setup() and clicks a view. It
 * then runs the main looper's fake clock so that delayed start actions fire before the started
 * intent is read. A @Before hook gives every media source a duration so the kits can load their
 * sounds.
 */
package com.quatanix.djay.musicmaker.kt.ui

import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTAcousticDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTHipHopDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTKickDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTPartyDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSmartDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumsActivity
import com.quatanix.djay.musicmaker.kt.ui.drum.KTLudwingDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.instruments.InstrumentsScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Jobs J30–J72: instruments, drum kits, launchpads and the pad kits, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class DrumScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper for that many seconds of fake time, so callbacks posted with a delay
     * up to then get to run; the tap tests use 5 s.
     */
    private fun runClock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Returns the class name of the oldest started intent not yet read, or null. Reading removes
     * it from the shadow's queue, so a second call sees the next start.
     */
    private fun nextScreen(activity: android.app.Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Clicks, lets 5 s of delayed work run, then reads the start that this click caused.
     */
    private fun tapAndFollow(activity: android.app.Activity, id: Int): String? {
        activity.findViewById<View>(id).performClick()
        runClock(5)
        return nextScreen(activity)
    }

    @Before
    fun mediaAlwaysPrepares() {
        // Every data source reports 1000 ms of duration and no preparation delay. Without media
        // info, ShadowMediaPlayer rejects the data source and the kits could not load their
        // sounds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @Test
    fun instrumentsOpensDrumsAndLaunchpads() {
        val instruments = Robolectric.buildActivity(InstrumentsScreenActivity::class.java).setup().get()
        // Both taps use the same instruments screen. Each tapAndFollow consumes its own start, so
        // the second assertion sees only the launchpads start.
        assertEquals(KTDrumsActivity::class.java.name, tapAndFollow(instruments, R.id.rl_drums))
        assertEquals(KTLaunchpadsActivity::class.java.name, tapAndFollow(instruments, R.id.rl_launchpads))
    }

    @Test
    fun drumKitTileOpensItsStageAndLudwigTileOpensLudwig() {
        val drums = Robolectric.buildActivity(KTDrumsActivity::class.java).setup().get()
        drums.findViewById<View>(R.id.drum003).performClick()
        runClock(5)
        // Kept as an Intent rather than a name, so its extra can be read as well.
        val stage = shadowOf(drums).nextStartedActivity
        assertEquals(KTStageActivity::class.java.name, stage?.component?.className)
        // Tile drum003 must put 2 under extra key "2". The -1 default makes a missing extra fail
        // instead of reading as 0.
        assertEquals(2, stage!!.getIntExtra("2", -1))
        assertEquals(KTLudwingDrumActivity::class.java.name, tapAndFollow(drums, R.id.rl_ludwing_drum))
    }

    @Test
    fun launchpadTilesReachKickAndTheTwelvePadDrum() {
        val pads = Robolectric.buildActivity(KTLaunchpadsActivity::class.java).setup().get()
        assertEquals(KTKickDrumActivity::class.java.name, tapAndFollow(pads, R.id.iv_2))
        assertEquals(KTDrumActivity::class.java.name, tapAndFollow(pads, R.id.iv_7))
    }

    @Test
    fun backReleasesThePlayers() {
        val kit = Robolectric.buildActivity(KTSmartDrumActivity::class.java).setup().get()
        // Taken before back, because back sets this property to null.
        val tom = kit.tom01Player!!
        kit.onBackPressed()
        assertNull(kit.tom01Player)
        // END is the shadow's state after release() has been called.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tom).state)
        assertTrue(kit.isFinishing)
    }

    @Test
    fun leavingWithoutTheBackKeyReleasesThePadPlayers() {
        // Each kit is paired with the name of one of its player fields; only that one player per
        // kit is checked.
        mapOf(
            KTAcousticDrumActivity::class.java to "drumPlayer16", KTElectricDrumActivity::class.java to "snare2Player",
            KTHipHopDrumActivity::class.java to "drumSound16", KTKickDrumActivity::class.java to "playerDr16",
            KTPartyDrumActivity::class.java to "drum16", KTSmartDrumActivity::class.java to "hiHatCPlayer"
        ).forEach { (kit, pad) ->
            val screen = Robolectric.buildActivity(kit).setup()
            // Read by reflection before destroy. The name must match a public field of the class
            // exactly, or getField throws. The player itself is kept so its state can be checked
            // after destroy.
            val player = kit.getField(pad).get(screen.get()) as MediaPlayer
            screen.destroy()
            // The kit's simple name is the failure message, so it tells which kit kept its player.
            assertEquals(kit.simpleName, ShadowMediaPlayer.State.END, shadowOf(player).state)
        }
    }

    @Test
    fun playSongWithoutASongAsksForOne() {
        val kit = Robolectric.buildActivity(KTHipHopDrumActivity::class.java).setup().get()
        // There is no clock run here, so the click itself must show the toast.
        kit.findViewById<View>(R.id.play_song).performClick()
        assertEquals(app.getString(R.string.Please_Select_Spark_Song), ShadowToast.getTextOfLatestToast())
    }
}
