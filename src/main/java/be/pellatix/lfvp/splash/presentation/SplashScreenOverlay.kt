package be.pellatix.lfvp.splash.presentation

import androidx.fragment.app.FragmentActivity

interface SplashScreenOverlay {

    /**
     * Shows the splash over [activity] for as long as [keepOnScreen] returns true.
     */
    suspend fun present(
        activity: FragmentActivity,
        waitAtLeastTwoSeconds: Boolean,
        wasPresentedBefore: Boolean,
        keepOnScreen: () -> Boolean,
    )
}
