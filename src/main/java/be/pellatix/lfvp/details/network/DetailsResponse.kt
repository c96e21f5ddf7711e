package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonClass

/**
 * The detail page of a program or movie as the details API sends it. Buttons, episodes and
 * upsell banners name their overlays by id; the overlays themselves come once, in
 * referencedOverlays.
 */
@JsonClass(generateAdapter = true)
data class DetailsResponse(
    val id: String,
    val name: String,
    val channelLogoUrl: String?,
    val description: String?,
    val comingSoon: ComingSoonResponse?,
    val addedToMyList: Boolean = false,
    val backgroundImageUrl: String?,
    val titleArtImageUrl: String?,
    val portraitTeaserImageUrl: String?,
    val portraitTeaserOverlayImageUrl: String?,
    val ratingIcons: List<String> = emptyList(),
    val meta: List<MetaDataResponse> = emptyList(),
    val shareUrl: String,
    val durationSeconds: Int?,
    val playerPositionSeconds: Long = 0L,
    val downloadAllowed: Boolean = false,
    val labels: List<LabelResponse> = emptyList(),
    val selectedSeason: SeasonResponse?,
    val catchUpEpisode: EpisodeResponse?,
    val primaryButton: ButtonResponse?,
    val secondaryButton: ButtonResponse?,
    val legalText: String?,
    val playableUntilLabel: String?,
    val moreLikeThis: MoreLikeThisResponse?,
    val seasonIndices: List<Int> = emptyList(),
    val activeEpisodeId: String?,
    val activeTrailerId: String?,
    val premiumProductLogo: PremiumProductLogo?,
    val linkedTitle: LinkedTitleResponse?,
    val referencedOverlays: List<MarketingOverlayResponse?> = emptyList(),
)
