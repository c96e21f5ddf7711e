package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.storefront.StorefrontContainerRoute
import be.pellatix.lfvp.storefront.presentation.MyListTab

/**
 * My list on phones and tablets is a root of the bottom navigation, shown in the storefront
 * container.
 */
class MobileMyListNavigator : MyListNavigator {
    override fun navigateToMyList(controller: NavController, restoreState: Boolean) {
        controller.navigate(
            StorefrontContainerRoute(MY_LIST_IDENTIFIER, MyListTab.MY_LIST),
            createRootMobileNavOptions(restoreState),
        )
        // Navigate is synchronous, so the current entry is already the new container and
        // storefrontId lands in its saved state; this must stay after navigate, and nothing is
        // saved if the back stack is empty.
        controller.currentBackStackEntry?.savedStateHandle?.set("storefrontId", MY_LIST_IDENTIFIER)
    }

    private companion object {
        // Must match the storefrontId written to the saved state.
        const val MY_LIST_IDENTIFIER = "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER"
    }
}
