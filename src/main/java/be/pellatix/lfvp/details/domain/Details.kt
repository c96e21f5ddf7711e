/*
 * Holds everything the detail page shows for one title as one immutable value, including artwork,
 * metadata, buttons, selected season, playback position and labels.
 */
package be.pellatix.lfvp.details.domain

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo

/**
 * Only id, name and shareUrl among the strings are required, and every image URL may be null;
 * durationSeconds may be null while playerPositionSeconds is always a Long; seasonIndices is a
 * plain list of ints while selectedSeason holds a single Season.
 */
data class Details(
    val id: String,
    val name: String,
    val channelLogoUrl: String?,
    val moreLikeThis: MoreLikeThis?,
    val backgroundImageUrl: String?,
    val titleArtImageUrl: String?,
    val posterImageUrl: String?,
    val posterOverlayImageUrl: String?,
    val ratingIcons: List<RatingIcon>,
    val meta: List<MetaData>,
    val addedToMyList: Boolean,
    val description: String?,
    val comingSoon: ComingSoon?,
    val activeTrailerId: String?,
    val premiumProductLogo: PremiumProductLogo?,
    val seasonIndices: List<Int>,
    val activeEpisodeId: String?,
    val selectedSeason: Season?,
    val linkedTitle: LinkedTitle?,
    val catchUpEpisode: Episode?,
    val durationSeconds: Int?,
    val playerPositionSeconds: Long,
    val downloadAllowed: Boolean,
    val labels: List<Label>,
    val primaryButton: Button?,
    val secondaryButton: Button?,
    val legalText: String?,
    val playableUntilLabel: String?,
    val shareUrl: String,
) {
    /**
     * fromLabel is required whenever a coming-soon block exists; topLabel may be absent.
     */
    data class ComingSoon(
        val topLabel: String?,
        val fromLabel: String
    )
}
