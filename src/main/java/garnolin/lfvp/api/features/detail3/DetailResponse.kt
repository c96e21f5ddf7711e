/*
 * Holds everything one detail screen needs, including its buttons, title, artwork, labels,
 * sharing, season picker, marketing content and trailers, as a single value that
 * kotlinx.serialization decodes in one step.
 */
package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.RatingIcon
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse
import garnolin.lfvp.api.components.marketing.MarketingTopOfScreenResponse
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under kotlinx.serialization's default settings every key
 * must be present, even the nullable ones, which may carry an explicit null. The list properties
 * are non-null and can be empty but not null.
 */
@Serializable
data class DetailResponse(
    val primaryButton: ButtonResponse?,
    val secondaryButtons: List<ButtonResponse>,
    val title: TitleResponse,
    val broadcasterLogo: AccessibleLogoResponse?,
    val backgroundImageUrl: String?,
    val landscapeTeaserImageUrl: String?,
    val headerLabels: List<String>,
    val ratingIcons: List<RatingIcon>,
    val description: String?,
    val share: ShareResponse,
    val legalText: String?,
    val playableUntilLabel: String?,
    val downloadAllowed: Boolean,
    val trailerId: String?,
    val id: String,
    val addedToMyList: Boolean,
    val userRating: UserRatingResponse?,
    val editorialByline: String?,
    val badges: List<BadgeResponse>,
    val moreInfo: MoreInfoResponse,
    val seasonPicker: SeasonPickerResponse?,
    val durationSeconds: Int?,
    val referencedOverlays: List<MarketingOverlayResponse>,
    val nextBestOffer: NextBestOfferResponse?,
    val linkedTitle: RelatedTitleTeaserResponse?,
    val premiumProductLogo: AccessibleLogoResponse?,
    val promoBox: PromoBoxResponse?,
    val trailers: List<TrailerResponse>,
    val marketingTopOfScreen: MarketingTopOfScreenResponse?,
)
