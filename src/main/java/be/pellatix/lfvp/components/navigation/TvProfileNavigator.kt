/*
 * Routes profile screens on TV, all single top; the switcher also clears the stack above the
 * graph's start destination.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.profile.ProfileFormRoute
import be.pellatix.lfvp.profile.ProfileRoute
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments

/**
 * Profile screens on TV: the profile page is pushed like any other screen, and the editor is the
 * profile page itself.
 */
class TvProfileNavigator : ProfileNavigator {
    override fun navigateToProfile(controller: NavController) {
        // Unlike on mobile, no back stack is popped, saved or restored here.
        controller.navigate(ProfileRoute, navOptions { launchSingleTop = true })
    }

    override fun navigateToProfileSwitcher(controller: NavController, contextUrl: String?) {
        controller.navigate(
            ProfileSwitcherRoute(deeplink = contextUrl),
            navOptions {
                launchSingleTop = true
                // Entries above the start destination are removed, but the start destination
                // itself stays, so back from the switcher lands there.
                popUpTo(controller.graph.startDestinationId)
            }
        )
    }

    override fun navigateToProfileForm(controller: NavController, arguments: ProfileFormFragmentArguments) {
        controller.navigate(ProfileFormRoute(arguments), navOptions { launchSingleTop = true })
    }

    override fun navigateToProfileEditor(controller: NavController) {
        // The editor therefore opens the profile page, single top, rather than a switcher in edit
        // mode.
        navigateToProfile(controller)
    }
}
