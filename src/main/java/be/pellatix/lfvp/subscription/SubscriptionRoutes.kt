/*
 * Registers SubscriptionFragment as the destination for SubscriptionRoute. The navType entry lets
 * type-safe navigation store and restore the route's SubscriptionScreenViewData argument.
 */
package be.pellatix.lfvp.subscription

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import kotlin.reflect.typeOf

fun NavGraphBuilder.addSubscriptionRoute() {
    fragment<SubscriptionFragment, SubscriptionRoute>(
        mapOf(typeOf<SubscriptionScreenViewData>() to navType<SubscriptionScreenViewData>())
    )
}
