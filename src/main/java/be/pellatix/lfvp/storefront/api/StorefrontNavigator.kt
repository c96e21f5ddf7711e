package be.pellatix.lfvp.storefront.api

import be.pellatix.lfvp.components.navigation.DropdownNavigator
import be.pellatix.lfvp.components.navigation.SearchNavigator

/**
 * The app navigation the storefront screens open from their toolbar: the storefront drop-down and
 * search.
 */
interface StorefrontNavigator : DropdownNavigator, SearchNavigator
