/*
 * Sets up a single-top navigation that pops to the given route, with configurable state restore
 * and inclusiveness, default animations, and then the caller's extra options.
 */
package be.pellatix.streamz.components.navigation

import androidx.navigation.NavOptionsBuilder

import be.pellatix.lfvp.navigation.NavTypeExtKtLambda0

class StreamzNavigatorKtLambda5(
    val route: String,
    val restoreState: Boolean,
    val inclusive: Boolean,
    val builderAction: (NavOptionsBuilder) -> Unit
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = restoreState
        builder.popUpTo(route, NavTypeExtKtLambda0(inclusive))
        builder.addDefaultAnimations()
        // The caller's action runs last, so it can override any option set above.
        builderAction(builder)
    }
}
