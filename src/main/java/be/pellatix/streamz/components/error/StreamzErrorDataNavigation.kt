package be.pellatix.streamz.components.error

import androidx.navigation.NavController
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataNavigation
import be.pellatix.streamz.components.navigation.StreamzNavigator

/**
 * The error handling opens its screens through the app navigator.
 */
class StreamzErrorDataNavigation(private val navigator: StreamzNavigator) : ErrorDataNavigation {
    override fun navigateToError(navController: NavController, errorViewData: ErrorViewData) {
        navigator.navigateToError(navController, errorViewData)
    }

    // No page to return to after the switch.
    override fun navigateToProfileSwitcher(navController: NavController) {
        navigator.navigateToProfileSwitcher(navController, null)
    }
}
