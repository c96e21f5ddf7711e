package be.pellatix.lfvp.common.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

/** The UI settings of the destination shown; null when the destination has no known route. */
fun interface RouteConfigMapper {
    fun map(destination: NavDestination, entry: NavBackStackEntry): RouteConfig?
}
