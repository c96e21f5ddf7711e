/*
 * Supplies navigation options chosen by `classId`, reading the controller's destinations at the
 * moment the options are applied. Id 0 goes back to the start destination as a single-top entry
 * with restored state and default animations. Id 1 only pops back to the start destination. Any
 * other id pops to the current route.
 */
package be.pellatix.streamz.components.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

import be.pellatix.lfvp.navigation.NavTypeExtKtLambda0

import coil3.network.cachecontrol.internal.`UtilsKt$$ExternalSyntheticLambda0`

/** Navigation options shared by several navigations; [classId] selects which options apply. */
class StreamzNavigatorKtLambda0(
    val classId: Int,
    val navController: NavHostController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (classId) {
            0 -> {
                val startDestinationRoute = navController.startDestinationRoute
                builder.launchSingleTop = true
                builder.restoreState = true
                // Passing `true` here matches the `inclusive` argument that the configurable
                // variants pass to the same helper.
                builder.popUpTo(startDestinationRoute, NavTypeExtKtLambda0(true))
                builder.addDefaultAnimations()
            }
            1 -> {
                val startDestinationRoute = navController.startDestinationRoute
                builder.popUpTo(startDestinationRoute)
            }
            else -> {
                // Without a current destination or route, the builder is left unchanged and
                // nothing is popped.
                val currentDestination = navController.currentDestination
                if (currentDestination != null) {
                    val route = currentDestination.route
                    if (route != null) {
                        builder.popUpTo(route, `UtilsKt$$ExternalSyntheticLambda0`(22))
                    }
                }
            }
        }
    }
}
