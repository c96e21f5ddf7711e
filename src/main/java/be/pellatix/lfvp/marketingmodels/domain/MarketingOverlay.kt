/*
 * Models the two kinds of marketing overlay, which share an id: a snackbar holding a message, and
 * a pop-up with image and calls to action that can also be encoded with kotlinx.serialization and
 * carried in Android parcels.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed interface MarketingOverlay {
    val id: MarketingId

    data class Snackbar(
        override val id: MarketingId,
        val message: String,
        val campaignId: MarketingCampaignId,
    ) : MarketingOverlay

    /**
     * Both encodings require MarketingId, MarketingCampaignId and MarketingCallToAction to be
     * serializable and parcelable as well.
     */
    @Serializable
    @Keep
    @Parcelize
    data class PopUp(
        override val id: MarketingId,
        val campaignId: MarketingCampaignId,
        val title: String,
        val byline: String?,
        val image: String,
        val callToAction: MarketingCallToAction,
        val secondaryCallToAction: MarketingCallToAction?,
    ) : MarketingOverlay, Parcelable
}
