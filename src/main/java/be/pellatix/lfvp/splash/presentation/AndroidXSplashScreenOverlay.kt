/*
 * Installs the system splash screen on the activity and keeps it up while keepOnScreen returns
 * true. The exit goes to AndroidXSplashScreenExitListener, which gets the time mark taken just
 * after installation, so the two-second minimum counts from then.
 */
package be.pellatix.lfvp.splash.presentation

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import kotlin.time.TimeSource
import timber.log.Timber

/** The system splash screen of phones and tablets, kept up while [keepOnScreen] holds. */
class AndroidXSplashScreenOverlay : SplashScreenOverlay {

    override suspend fun present(
        activity: FragmentActivity,
        waitAtLeastTwoSeconds: Boolean,
        wasPresentedBefore: Boolean,
        keepOnScreen: () -> Boolean,
    ) {
        try {
            val splashScreen = activity.installSplashScreen()
            val markNow = TimeSource.Monotonic.markNow()
            splashScreen.setKeepOnScreenCondition { keepOnScreen() }
            splashScreen.setOnExitAnimationListener(
                AndroidXSplashScreenExitListener(markNow, activity, waitAtLeastTwoSeconds, wasPresentedBefore)
            )
        } catch (e: Exception) {
            // If a step fails, the later steps are skipped and the failure is logged; present
            // still returns normally.
            Timber.e(Exception(e), null)
        }
    }
}
