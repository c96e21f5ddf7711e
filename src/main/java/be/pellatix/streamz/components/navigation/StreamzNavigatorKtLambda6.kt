/*
 * Like the route-based variant, but it pops to the fixed home storefront route and adds no default
 * animations. The caller's action runs last, so it can override these options.
 */
package be.pellatix.streamz.components.navigation

import androidx.navigation.NavOptionsBuilder

import be.pellatix.lfvp.navigation.NavTypeExtKtLambda0

class StreamzNavigatorKtLambda6(
    val restoreState: Boolean,
    val inclusive: Boolean,
    val builderAction: (NavOptionsBuilder) -> Unit
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = restoreState
        builder.popUpTo(
            "home_store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}",
            NavTypeExtKtLambda0(inclusive)
        )
        builderAction(builder)
    }
}
