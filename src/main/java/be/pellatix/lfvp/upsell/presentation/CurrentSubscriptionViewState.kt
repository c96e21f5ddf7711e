package be.pellatix.lfvp.upsell.presentation

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The state of the current subscription.
 * @property name The name of the subscription
 * @property byline Description text
 * @property logoUrl The URL of the logo for the current subscription.
 */
@Keep
@Parcelize
@Serializable
data class CurrentSubscriptionViewState(
    val name: String,
    val byline: String,
    val logoUrl: String,
) : Parcelable
