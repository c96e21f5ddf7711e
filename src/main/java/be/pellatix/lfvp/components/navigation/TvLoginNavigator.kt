/*
 * Opens the device login screen itself and forwards both persuasion calls unchanged to the wrapped
 * LoginNavigator.
 */
package be.pellatix.lfvp.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import be.pellatix.lfvp.authentication.DeviceLoginRoute

internal class TvLoginNavigator(
    private val delegate: LoginNavigator,
    private val kind: Int,
) : LoginNavigator {
    override fun navigateToLogin(
        activity: FragmentActivity?,
        navController: NavController,
        playbackLink: String?,
    ) {
        // Each navigator kind supplies its own options for the device login screen.
        val options = when (kind) {
            // Kind 0 and every other kind give the same options: pop up to destination id 0,
            // inclusive.
            0 -> navOptions { popUpTo(0) { inclusive = true } }
            else -> navOptions { popUpTo(0) { inclusive = true } }
        }
        // The optional playback link travels in DeviceLoginRoute.
        navController.navigate(
            route = DeviceLoginRoute(playbackLink),
            navOptions = options
        )
    }

    override fun navigateToLoginPersuasion(
        controller: NavController,
        playbackLink: String,
        navOptions: NavOptionsBuilder.() -> Unit
    ) {
        // The caller's options builder is passed through untouched.
        delegate.navigateToLoginPersuasion(
            controller, playbackLink,
            navOptions
        )
    }

    override fun navigateToLoginPersuasionDialog(controller: NavController, playbackLink: String) {
        delegate.navigateToLoginPersuasionDialog(controller, playbackLink)
    }
}
