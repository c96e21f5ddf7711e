package be.pellatix.lfvp.storefront.api

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.components.navigation.DetailNavigator
import be.pellatix.lfvp.components.navigation.DropdownNavigator
import be.pellatix.lfvp.components.navigation.PlayerNavigator
import be.pellatix.lfvp.components.navigation.SearchNavigator
import be.pellatix.lfvp.components.navigation.SwimlaneDetailNavigator
import be.pellatix.lfvp.navigation.domain.NavigationTarget

/**
 * The app navigation the storefront screens open from their toolbar (the storefront drop-down and
 * search), from a swimlane's title (its "see all" page) and from a teaser or tile (its detail page,
 * the player or the server's navigation target).
 */
interface StorefrontNavigator : DropdownNavigator, SearchNavigator, SwimlaneDetailNavigator, DetailNavigator, PlayerNavigator {
    fun navigateToNavigationTarget(activity: FragmentActivity, controller: NavController, target: NavigationTarget)
}
