package be.pellatix.lfvp.errorhandling.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

/**
 * The screens the error handling can open; the app supplies them from its navigator.
 */
interface ErrorDataNavigation {
    fun navigateToError(navController: NavController, errorViewData: ErrorViewData)

    fun navigateToProfileSwitcher(navController: NavController)
}
