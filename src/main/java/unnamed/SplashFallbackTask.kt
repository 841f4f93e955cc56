package unnamed

import com.quatanix.djay.musicmaker.kt.ui.splash.SplashScreenActivity
import kotlinx.coroutines.CoroutineScope

/**
 * What the splash runs in its scope when ads cannot be requested: no ad to wait for, so it goes
 * straight on to the language screen.
 */
@Suppress("FunctionName")
fun SplashFallbackTask(activity: SplashScreenActivity): suspend CoroutineScope.() -> Unit = {
    SplashScreenActivity.openLanguageScreen(activity)
}
