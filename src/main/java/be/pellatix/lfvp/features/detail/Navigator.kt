package be.pellatix.lfvp.features.detail

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import be.pellatix.lfvp.navigation.domain.NavigationTarget

/**
 * The app's navigation as the detail page uses it: the downloads and settings screens, and the
 * targets of its calls to action.
 */
interface Navigator {
    fun navigateToDownloads(controller: NavController)

    fun navigateToSettings(controller: NavController)

    fun navigateTo(fragment: Fragment, target: NavigationTarget)
}
