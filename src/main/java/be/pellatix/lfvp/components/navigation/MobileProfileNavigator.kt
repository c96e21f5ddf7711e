/*
 * Routes the profile screens on phones and tablets: the profile page uses the bottom-navigation
 * root options, while the switcher, form and editor are pushed single top.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.profile.ProfileFormRoute
import be.pellatix.lfvp.profile.ProfileRoute
import be.pellatix.lfvp.profile.ProfileSwitcherRoute
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode

/**
 * Profile screens on phones and tablets: the profile page is a root of the bottom navigation.
 */
class MobileProfileNavigator : ProfileNavigator {
    override fun navigateToProfile(controller: NavController) {
        // With restoreState true, the back stack is popped to the storefront container with its
        // state saved, and the profile root's earlier stack comes back.
        controller.navigate(ProfileRoute, createRootMobileNavOptions(true))
    }

    override fun navigateToProfileSwitcher(controller: NavController, contextUrl: String?) {
        controller.navigate(
            ProfileSwitcherRoute(deeplink = contextUrl),
            navOptions {
                launchSingleTop = true
                // Not inclusive, so every entry above the graph's start destination is removed and
                // back from the switcher returns there.
                popUpTo(controller.graph.startDestinationId)
            }
        )
    }

    override fun navigateToProfileForm(controller: NavController, arguments: ProfileFormFragmentArguments) {
        controller.navigate(ProfileFormRoute(arguments), navOptions { launchSingleTop = true })
    }

    // Opens the switcher in Edit mode.
    override fun navigateToProfileEditor(controller: NavController) {
        controller.navigate(
            ProfileSwitcherRoute(ProfileSwitcherMode.Edit),
            navOptions { launchSingleTop = true }
        )
    }
}
