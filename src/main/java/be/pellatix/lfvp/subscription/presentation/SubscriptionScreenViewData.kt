/*
 * Splits subscriptions into the user's current products and all others, in a form that can be both
 * parcelled and serialized.
 */
package be.pellatix.lfvp.subscription.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SubscriptionScreenViewData(
    val currentProducts: List<SubscriptionViewData>,
    val other: List<SubscriptionViewData>
) : Parcelable
