/*
 * Models a marketing element at the top of a storefront screen, holding its title, optional
 * byline, call to action and the marketing and campaign identifiers.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction
import be.pellatix.lfvp.marketingmodels.domain.MarketingCampaignId
import be.pellatix.lfvp.marketingmodels.domain.MarketingId

/**
 * The primary constructor is private, so code outside this class builds instances through the
 * secondary constructor and cannot pass its own tracking metadata.
 */
data class MarketingTopOfScreen private constructor(
    val metaData: TrackingMetaData,
    val marketingId: MarketingId,
    val title: String,
    val byline: String?,
    val callToAction: MarketingCallToAction,
    val campaignId: MarketingCampaignId,
) {
    // The tracking metadata is always empty for this screen element.
    constructor(
        marketingId: MarketingId,
        title: String,
        byline: String?,
        callToAction: MarketingCallToAction,
        campaignId: MarketingCampaignId,
    ) : this(TrackingMetaData.EMPTY, marketingId, title, byline, callToAction, campaignId)
}
