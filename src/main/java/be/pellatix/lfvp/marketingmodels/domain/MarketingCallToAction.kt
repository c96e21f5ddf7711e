/*
 * Pairs a label with the navigation target it opens, as a value that can be serialized and passed
 * as a Parcelable.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable

import be.pellatix.lfvp.navigation.domain.NavigationTarget

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MarketingCallToAction(val label: String, val target: NavigationTarget) : Parcelable
