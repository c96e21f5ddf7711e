/*
 * Wraps subscription screen view data in a type that kotlinx.serialization can encode.
 */
package be.pellatix.lfvp.subscription

import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionRoute(
    val data: SubscriptionScreenViewData
)
