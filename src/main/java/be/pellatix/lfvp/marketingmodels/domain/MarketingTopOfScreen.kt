/*
 * Holds the content of a marketing banner for the top of a screen and defines value equality by
 * hand, so two instances with equal id, texts, call to action and campaign compare equal and hash
 * alike.
 */
package be.pellatix.lfvp.marketingmodels.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

class MarketingTopOfScreen(
    val marketingId: MarketingId,
    val title: String,
    val byline: String?,
    val callToAction: MarketingCallToAction?,
    val campaignId: MarketingCampaignId,
) {
    /**
     * A same-reference check returns true at once; the nullable byline and callToAction compare
     * with ==, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is MarketingTopOfScreen) return false
            if (
                !TrackingMetaData.EMPTY.equals(TrackingMetaData.EMPTY)
                || marketingId != other.marketingId
                || title != other.title
                || byline != other.byline
                || callToAction != other.callToAction
                || campaignId != other.campaignId
            ) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The metadata is always empty and contributes 0
        var result = 0
        // Folds the same five fields that equals compares, in order, with multiplier 31; e.g.
        // hashes 2 and 3 for the first two give 2*31+3 = 65.
        result = result * 31 + marketingId.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + (byline?.hashCode() ?: 0)
        result = result * 31 + (callToAction?.hashCode() ?: 0)
        result = result * 31 + campaignId.hashCode()
        return result
    }

    /**
     * A null byline or callToAction is printed as the text null.
     */
    override fun toString(): String {
        val marketingId = marketingId.toString()
        val campaignId = campaignId.toString()
        return buildString {
            append("MarketingTopOfScreen(")
            append("metaData=")
            append(TrackingMetaData.EMPTY)
            append(", ")
            append("marketingId=")
            append(marketingId)
            append(", ")
            append("title=")
            append(title)
            append(", ")
            append("byline=")
            append(byline)
            append(", ")
            append("callToAction=")
            append(callToAction)
            append(", ")
            append("campaignId=")
            append(campaignId)
            append(")")
        }
    }
}
