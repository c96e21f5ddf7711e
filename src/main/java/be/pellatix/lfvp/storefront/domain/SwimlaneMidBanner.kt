package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

data class SwimlaneMidBanner(
        override val id: String,
        val metaData: TrackingMetaData,
        val teaser: MidBannerTeaser): Swimlane() {

    /**
     * Prints under the shorter prefix MidBanner instead of the class name.
     */
    override fun toString(): String = "MidBanner(id=$id, metaData=$metaData, teaser=$teaser)"
}
