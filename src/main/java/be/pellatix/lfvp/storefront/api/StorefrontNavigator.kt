package be.pellatix.lfvp.storefront.api

import be.pellatix.lfvp.components.navigation.DropdownNavigator
import be.pellatix.lfvp.components.navigation.SearchNavigator
import be.pellatix.lfvp.components.navigation.SwimlaneDetailNavigator

/**
 * The app navigation the storefront screens open from their toolbar (the storefront drop-down and
 * search) and from a swimlane's title (its "see all" page).
 */
interface StorefrontNavigator : DropdownNavigator, SearchNavigator, SwimlaneDetailNavigator
