package be.pellatix.lfvp.storefront.domain

/**
 * Implements both SwimlaneDetailTeaser and SwimlaneHeroTeaser, so one instance can fill either
 * role. Only detailId, title and labels are required.
 */
data class SwimlaneMyListTeaser(
        override val trailerId: String?,
        val detailId: String,
        val title: String,
        val titleArtImageUrl: String?,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val comingSoon: SwimlaneMyListTeaserComingSoon?,
        val description: String?,
        val byline: String?,
        val heroImageUrl: String?,
        val labels: List<*>,
        val premiumProductLogo: PremiumProductLogo?) : SwimlaneDetailTeaser, SwimlaneHeroTeaser {

    /**
     * Prints as Teaser, the same prefix SwimlaneLiveTeaser uses.
     */
    override fun toString(): String =
            "Teaser(trailerId=$trailerId, detailId=$detailId, title=$title, " +
                    "titleArtImageUrl=$titleArtImageUrl, imageUrl=$imageUrl, " +
                    "overlayImageUrl=$overlayImageUrl, comingSoon=$comingSoon, description=$description, " +
                    "byline=$byline, heroImageUrl=$heroImageUrl, labels=$labels, " +
                    "premiumProductLogo=$premiumProductLogo)"
}
