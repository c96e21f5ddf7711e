package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget

/**
 * All three background image URLs and the call-to-action label and target are required; only
 * byline may be null.
 */
data class SwimlaneMarketingBillboard(
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val byline: String?,
        val backgroundImage800x240: String,
        val backgroundImage1000x320: String,
        val backgroundImage2000x400: String,
        val callToActionLabel: String,
        val callToActionTarget: NavigationTarget): Swimlane() {

    /**
     * Lists every property in constructor order, but under the shorter prefix MarketingBillboard.
     */
    override fun toString(): String =
            "MarketingBillboard(id=$id, metaData=$metaData, title=$title, byline=$byline, " +
                    "backgroundImage800x240=$backgroundImage800x240, " +
                    "backgroundImage1000x320=$backgroundImage1000x320, " +
                    "backgroundImage2000x400=$backgroundImage2000x400, " +
                    "callToActionLabel=$callToActionLabel, callToActionTarget=$callToActionTarget)"
}
