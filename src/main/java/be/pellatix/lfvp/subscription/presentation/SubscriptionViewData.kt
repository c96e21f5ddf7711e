/*
 * Carries one subscription's name, byline, logo URL and selling points as parcelable, serializable
 * data; unlike SubscriptionInfoViewState, its selling points are never null.
 */
package be.pellatix.lfvp.subscription.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SubscriptionViewData(
    val name: String,
    val byline: String,
    val logoUrl: String,
    val uniqueSellingPoints: List<String>
) : Parcelable
