/*
 * Robolectric tests of the first-run chain. Each test builds one screen, clicks it and runs the
 * main looper's clock, then checks the activity it started and what it wrote to shared
 * preferences. The screens pass state through preferences: "permission" in dataDJ, set by the
 * permission screen's go button, decides whether the splash counts launches in data. MY_PRE
 * records the language and intro steps. The AdManager singleton keeps loadStartTime across
 * launches in one process.
 */
package com.quatanix.djay.musicmaker.kt.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.intro.IntroScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.language.LanguageScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.per.PermissionScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AdCallback
import unnamed.AdManager
import unnamed.AdRunnable
import java.time.Duration

/** Jobs J1–J15: splash, language, intro and permission screens, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class StartupFlowTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the looper's fake clock, so the screens' delayed steps run here and not by the wall
     * clock.
     */
    private fun runClock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Takes the oldest intent this activity started off Robolectric's queue, so a second call sees
     * the next one; it returns null when nothing was started.
     */
    private fun nextScreen(activity: android.app.Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun splashGoesOnToLanguageByItselfAndCountsTheLaunch() {
        // commit writes synchronously, so the splash built next already reads the flag.
        app.getSharedPreferences("dataDJ", Context.MODE_PRIVATE).edit().putBoolean("permission", true).commit()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        runClock(30)
        assertEquals(LanguageScreenActivity::class.java.name, nextScreen(splash))
        assertTrue(splash.isFinishing)
        // After one launch the count is 2, where the default 1 would mean nothing was stored, and
        // the interstitial interval lands in remote_fill as 30.
        assertEquals(2, app.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("counts", 1))
        assertEquals(30L, app.getSharedPreferences("remote_fill", Context.MODE_PRIVATE).getLong("interval_between_interstitial", -1L))
    }

    @Test
    fun aLaterLaunchInTheSameProcessAlsoGoesOnPastTheSplash() {
        repeat(2) {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            runClock(30)
            assertEquals(LanguageScreenActivity::class.java.name, nextScreen(splash))
            AdManager.getInstance().loadStartTime -= 21_000 // the wall clock, which runClock leaves alone
        }
    }

    @Test
    fun splashThatGoesOnBeforeTheShowGoesOnOnceWhenThereIsNoAd() {
        // A fresh AdManager rather than the singleton, set to continue before showing. With no ad,
        // the callback must fire exactly once within 2 s of looper time.
        val manager = AdManager().apply { continueBeforeShow = true }
        var next = 0
        AdRunnable(manager, object : AdCallback() { override fun onNextAction() { next++ } }, null, 0).run()
        runClock(2)
        assertEquals(1, next)
    }

    @Test
    fun launchesAreNotCountedBeforeThePermissionScreenIsDone() {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        runClock(30)
        assertFalse(app.getSharedPreferences("data", Context.MODE_PRIVATE).contains("counts"))
    }

    @Test
    fun pickingALanguageHighlightsItAloneAndDoneAppliesItAndOpensIntro() {
        val language = Robolectric.buildActivity(LanguageScreenActivity::class.java).setup().get()
        val list = language.findViewById<RecyclerView>(R.id.rcl_language)
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals(7, list.adapter!!.itemCount)
        assertFalse(language.findViewById<View>(R.id.iv_done).isShown)
        // Row 1 of the 7 is German; picking it reveals the done button, which stays hidden before
        // any pick.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ctl).performClick()
        assertEquals(View.VISIBLE, language.findViewById<View>(R.id.iv_done).visibility)
        assertEquals("de", language.selectedLanguage!!.code)
        language.findViewById<View>(R.id.iv_done).performClick()
        runClock(1)
        assertEquals(IntroScreenActivity::class.java.name, nextScreen(language))
        val prefs = app.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("nativeLanguage", false))
        assertTrue(prefs.getBoolean("PreIntroOrLanguage", false))
        // A screen built afterwards carries the chosen locale, so the language applies beyond the
        // language screen.
        val intro = Robolectric.buildActivity(IntroScreenActivity::class.java).setup().get()
        assertEquals("de", intro.resources.configuration.locales[0].language)
    }

    @Test
    fun languageDoneFromHomeGoesBackHome() {
        // With this extra, done goes back home even when no language was picked.
        val intent = Intent(app, LanguageScreenActivity::class.java).putExtra("StartScreen", "MainActivity")
        val language = Robolectric.buildActivity(LanguageScreenActivity::class.java, intent).setup().get()
        language.findViewById<View>(R.id.iv_done).performClick()
        assertEquals(HomeScreenActivity::class.java.name, nextScreen(language))
    }

    @Test
    fun introStartOnTheThirdSlideOpensThePermissionScreen() {
        val intro = Robolectric.buildActivity(IntroScreenActivity::class.java).setup().get()
        val pager = intro.findViewById<ViewPager2>(R.id.view_pager2)
        val next = intro.findViewById<View>(R.id.tv_next)
        // Each tap moves one slide, with a second of looper time for the page change; the tap on
        // the third slide finishes the intro.
        next.performClick(); runClock(1)
        next.performClick(); runClock(1)
        assertEquals(2, pager.currentItem)
        next.performClick(); runClock(1)
        assertTrue(app.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getBoolean("introShowed", false))
        assertEquals(PermissionScreenActivity::class.java.name, nextScreen(intro))
    }

    @Test
    fun allowWithEveryPermissionEnablesGoAndGoOpensHome() {
        // All four must be granted for allow to enable go and show the tick.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(PermissionScreenActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.rl_allow).performClick()
        assertTrue(screen.findViewById<View>(R.id.tv_go).isEnabled)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_tick_per).visibility)
        screen.findViewById<View>(R.id.tv_go).performClick()
        assertTrue(app.getSharedPreferences("dataDJ", Context.MODE_PRIVATE).getBoolean("permission", false))
        assertEquals(HomeScreenActivity::class.java.name, nextScreen(screen))
    }

    @Test
    fun aDeniedPermissionShowsTheGoToSettingDialog() {
        val screen = Robolectric.buildActivity(PermissionScreenActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.rl_allow).performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(1111, request.requestCode)
        // Robolectric records the system permission request as this started activity, and reading
        // it here takes it off the queue before the settings intent is checked.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).nextStartedActivity.action)
        // -1 is PERMISSION_DENIED, given for every permission requested.
        screen.onRequestPermissionsResult(1111, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        runClock(1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button must open the app's details page in system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runClock(1)
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
    }
}
