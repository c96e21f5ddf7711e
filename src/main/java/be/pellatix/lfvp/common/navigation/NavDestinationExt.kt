package be.pellatix.lfvp.common.navigation

import androidx.navigation.FloatingWindow
import androidx.navigation.NavDestination

/** True for destinations shown as a dialog over the screen below (dialog<...> routes). */
fun NavDestination.isDialog(): Boolean = this is FloatingWindow

/** Runs [block] with the destination's route; a destination without a route is skipped. */
fun NavDestination.handleRoute(block: (String) -> Unit) {
    route?.let(block)
}
