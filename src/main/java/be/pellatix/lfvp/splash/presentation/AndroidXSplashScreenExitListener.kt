package be.pellatix.lfvp.splash.presentation

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import be.pellatix.lfvp.features.storefront.CanPlayVideoAdapter
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Removes the splash once the app is ready; on a first presentation that asks for it, not before
 * two seconds have passed since the splash was installed. Videos may play from then on.
 */
class AndroidXSplashScreenExitListener(
    private val shownAt: TimeSource.Monotonic.ValueTimeMark,
    private val activity: FragmentActivity,
    private val waitAtLeastTwoSeconds: Boolean,
    private val wasPresentedBefore: Boolean,
) : SplashScreen.OnExitAnimationListener {

    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        val remaining = if (waitAtLeastTwoSeconds && !wasPresentedBefore) 2.seconds - shownAt.elapsedNow() else null
        activity.lifecycleScope.launch {
            remaining?.let { delay(it) }
            splashScreenViewProvider.remove()
            CanPlayVideoAdapter._canPlayVideo.value = true
        }
    }
}
