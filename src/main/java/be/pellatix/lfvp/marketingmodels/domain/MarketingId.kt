/*
 * Wraps a marketing item's string id in its own type, which can also be used wherever a storefront
 * TeaserId is expected.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable

import be.pellatix.lfvp.storefront.presentation.TeaserId

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class MarketingId(val id: String) : Parcelable, TeaserId
