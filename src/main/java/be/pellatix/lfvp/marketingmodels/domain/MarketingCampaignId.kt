/*
 * Wraps a campaign id string in a distinct type that can be serialized and passed as a Parcelable.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class MarketingCampaignId(val id: String) : Parcelable
