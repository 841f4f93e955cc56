/*
 * Robolectric tests for the home screen, its drop-down menu, its rate and exit dialogs, and the
 * settings screen. Home behaviour depends on GlobalFlags.rateShown, a static flag that home()
 * resets before each build. It also depends on SharedPreferences counts, which are written before
 * the activity is built so that onCreate and onResume read them. Each test clicks a view or calls
 * a lifecycle or result method, and idles the main looper where the screen posts delayed work. It
 * then reads the next started intent or the latest dialog, popup or toast.
 */
package com.quatanix.djay.musicmaker.kt.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.RatingBar
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.instruments.InstrumentsScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.language.LanguageScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity
import com.quatanix.djay.musicmaker.kt.ui.setting.SettingScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.GlobalFlags
import java.time.Duration

/** Jobs J16–J29: the home tiles, its menu, rate and exit dialogs, and the settings rows. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun runClock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Reading the next start also removes it, so a null on a second call proves that only one
     * start was made.
     */
    private fun nextScreen(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    private fun home(): HomeScreenActivity {
        // The flag is static and outlives each test, so it is reset before every home build.
        GlobalFlags.rateShown = false
        return Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
    }

    private fun settings() = Robolectric.buildActivity(SettingScreenActivity::class.java).setup().get()

    /**
     * commit() returns only after the write, so the activity built next reads the stored value.
     */
    private fun storeCounts(file: String, counts: Int) =
        app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt("counts", counts).commit()

    @Test
    fun djMixerTileOpensTheMixerOncePerTapAfterTheInterstitialStep() {
        val home = home()
        // Set after the build, so the tile click is what must clear it back to false.
        GlobalFlags.rateShown = true
        home.findViewById<View>(R.id.djmixer).performClick()
        // The mixer start is delayed; 3 s of looper time lets it run.
        runClock(3)
        assertEquals(KTDJMixerActivity::class.java.name, nextScreen(home))
        // Nothing further was started, so one tap gives exactly one mixer start.
        assertNull(nextScreen(home))
        assertFalse(GlobalFlags.rateShown)
    }

    @Test
    fun drumPadTileOpensTheInstruments() {
        val home = home()
        home.findViewById<View>(R.id.drumpad).performClick()
        // The instruments start is posted with a delay like the mixer tile; 3 s covers it.
        runClock(3)
        assertEquals(InstrumentsScreenActivity::class.java.name, nextScreen(home))
        assertNull(nextScreen(home))
    }

    @Test
    fun beatMakerTileOpensTheBeatMaker() {
        val home = home()
        home.findViewById<View>(R.id.beatmaker).performClick()
        runClock(1)
        assertEquals(KTBeatMakerActivity::class.java.name, nextScreen(home))
    }

    @Test
    fun myMusicTileOpensTheInstrumentsAsCoded() {
        val home = home()
        home.findViewById<View>(R.id.rl_my_music).performClick()
        // Started at once, with no clock run, and this tile starts the instruments screen.
        assertEquals(InstrumentsScreenActivity::class.java.name, nextScreen(home))
    }

    @Test
    fun menuDropsDownAndItsLanguageRowOpensLanguageFromHome() {
        val home = home()
        home.findViewById<View>(R.id.iv_menu).performClick()
        runClock(1)
        // The popup is tracked by the shadow application, not by the activity.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(View.VISIBLE, popup.contentView.findViewById<View>(R.id.tv_rate).visibility)
        popup.contentView.findViewById<View>(R.id.ll_language).performClick()
        runClock(1)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(LanguageScreenActivity::class.java.name, started.component?.className)
        // The StartScreen extra says which screen opened the language one; both the home menu and
        // settings send MainActivity.
        assertEquals("MainActivity", started.getStringExtra("StartScreen"))
        assertFalse(popup.isShowing)
    }

    @Test
    fun rateDialogOnResumeThanksALowRatingAndCloses() {
        // With 2 stored in OpenFunction and rateShown true, building home shows the rate dialog on
        // resume and stores 3 (2 + 1).
        storeCounts("OpenFunction", 2)
        GlobalFlags.rateShown = true
        Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(3, app.getSharedPreferences("OpenFunction", Context.MODE_PRIVATE).getInt("counts", 0))
        // A two-star rating followed by the Rate button closes the dialog and shows the thank-you
        // toast.
        dialog.findViewById<RatingBar>(R.id.rtb).rating = 2f
        dialog.findViewById<View>(R.id.btn_rate).performClick()
        runClock(1)
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.Thank_you_for_rating), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backOnAFirstCountShowsTheRateDialogAndNotNowLeaves() {
        // A count of 1 in file data makes back show the rate dialog rather than the exit one.
        storeCounts("data", 1)
        val home = home()
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_notnow).performClick()
        // Not now leaves the screen: the activity finishes.
        assertTrue(home.isFinishing)
    }

    @Test
    fun backOtherwiseShowsTheExitDialogNoStaysYesCloses() {
        // A count of 2 makes back show the exit dialog instead.
        storeCounts("data", 2)
        val home = home()
        home.onBackPressed()
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        first.findViewById<View>(R.id.ll_no).performClick()
        assertFalse(first.isShowing)
        assertFalse(home.isFinishing)
        // A fresh back builds a new dialog, so it is fetched again as the latest one.
        home.onBackPressed()
        val second = ShadowDialog.getLatestDialog()
        second.findViewById<View>(R.id.ll_yes).performClick()
        assertFalse(second.isShowing)
        assertTrue(home.isFinishing)
    }

    @Test
    fun aDeniedPermissionOnHomeOpensTheAppDetailsSettings() {
        val home = home()
        // Request code 1112, with result -1 (the value of PackageManager.PERMISSION_DENIED) for
        // RECORD_AUDIO.
        home.onRequestPermissionsResult(1112, arrayOf(android.Manifest.permission.RECORD_AUDIO), intArrayOf(-1))
        runClock(1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button leads to the system page for this app, addressed by a package: URI.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runClock(1)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:" + home.packageName, started.dataString)
    }

    @Test
    fun settingsAboutOpensThePrivacyPolicy() {
        val settings = settings()
        settings.findViewById<View>(R.id.ll_About).performClick()
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Only the scheme of the address is checked.
        assertTrue(started.dataString!!.startsWith("https://"))
    }

    @Test
    fun settingsShareOffersTheAppLink() {
        val settings = settings()
        settings.findViewById<View>(R.id.ll_share).performClick()
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        val send = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com"))
    }

    @Test
    fun settingsRateOpensTheStorePage() {
        val settings = settings()
        val rate = settings.findViewById<View>(R.id.tv_rate)
        assertEquals(View.VISIBLE, rate.visibility)
        rate.performClick()
        // The store start is delayed; 3 s lets it run.
        runClock(3)
        val started = shadowOf(settings).nextStartedActivity
        // This only checks that the URI names this package; the test does not fix its scheme.
        assertTrue(started.dataString!!.contains(settings.packageName))
    }

    @Test
    fun settingsUpdateOpensTheMarketPage() {
        val settings = settings()
        settings.findViewById<View>(R.id.tv_update).performClick()
        val started = shadowOf(settings).nextStartedActivity
        assertEquals("market://details?id=" + settings.packageName, started.dataString)
    }

    @Test
    fun settingsLanguageOpensLanguageFromHome() {
        val settings = settings()
        settings.findViewById<View>(R.id.ll_language).performClick()
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(LanguageScreenActivity::class.java.name, started.component?.className)
        assertEquals("MainActivity", started.getStringExtra("StartScreen"))
    }

    @Test
    fun settingsMusicOpensTheRecordingsAndBackFinishes() {
        val settings = settings()
        settings.findViewById<View>(R.id.tv_music).performClick()
        assertEquals(KTMyMusicActivity::class.java.name, nextScreen(settings))
        // Back from settings finishes it, with nothing shown in between.
        settings.onBackPressed()
        assertTrue(settings.isFinishing)
    }
}
