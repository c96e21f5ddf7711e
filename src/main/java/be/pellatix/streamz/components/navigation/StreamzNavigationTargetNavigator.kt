/*
 * Gets a fragment's activity and NavController and passes them, with the NavigationTarget, to the
 * wrapped navigator; requireActivity throws when the fragment is detached.
 */
package be.pellatix.streamz.components.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import be.pellatix.lfvp.navigation.domain.NavigationTarget

class StreamzNavigationTargetNavigator(val navigator: StreamzNavigator) {

    fun navigateTo(fragment: Fragment, target: NavigationTarget) {
        val activity = fragment.requireActivity()
        val navController = fragment.findNavController()
        navigator.navigateToNavigationTarget(activity, navController, target)
    }
}
