package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

import java.util.ArrayList

/**
 * Unlike Chapters, teasers is a plain ArrayList, so it may be empty and can change after
 * construction, which changes equals and hashCode.
 */
data class ComingSoon (
        override val id: String,
        val metaData: TrackingMetaData,
        val title: String,
        val teasers: ArrayList<Teaser>,
        val hasDetail: Boolean,
        val orientation: Orientation
) : Swimlane() {

    enum class Orientation {
        PORTRAIT, LANDSCAPE
    }

    /**
     * Inside ComingSoon's body this name hides the package-level Teaser with the same name.
     */
    data class Teaser (
        override val trailerId: String?,
        val detailId: String,
        val title: String,
        val titleArtImageUrl: String?,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val label: Label,
        val description: String?,
        val byline: String?,
        val heroImageUrl: String?,
        val labels: ArrayList<Label>,
        val premiumProductLogo: PremiumProductLogo?
    ) : Swimlane.DetailTeaser, Swimlane.HeroTeaser {

        /**
         * A fromLabel is always present; the topLabel is optional.
         */
        data class Label (
            val topLabel: String?,
            val fromLabel: String
        )
    }
}
