package be.pellatix.lfvp.storefront.domain

/**
 * Equality compares labels in order, so the same labels in another order make two teasers unequal.
 */
data class SwimlaneLiveTeaser(
    override val trailerId: String?,
    val channelName: String,
    val channelId: String,
    val channelSeoKey: String,
    val overlayImageUrl: String,
    val progressGradientStart: String,
    val progressGradientEnd: String,
    val currentBroadcast: SwimlaneLiveTeaserBroadcast,
    val titleArtImageUrl: String?,
    val description: String?,
    val byline: String?,
    val heroImageUrl: String?,
    val labels: ArrayList<*>,
    val premiumProductLogo: PremiumProductLogo?
) : SwimlaneHeroTeaser {
    /**
     * Prints as Teaser, like SwimlaneMyListTeaser, so log lines alone cannot tell them apart.
     */
    override fun toString(): String =
        "Teaser(trailerId=$trailerId, channelName=$channelName, channelId=$channelId, " +
            "channelSeoKey=$channelSeoKey, overlayImageUrl=$overlayImageUrl, " +
            "progressGradientStart=$progressGradientStart, progressGradientEnd=$progressGradientEnd, " +
            "currentBroadcast=$currentBroadcast, titleArtImageUrl=$titleArtImageUrl, " +
            "description=$description, byline=$byline, heroImageUrl=$heroImageUrl, labels=$labels, " +
            "premiumProductLogo=$premiumProductLogo)"
}
