/*
 * Builds the domain Details for a detail page from its network response, with map overloads for
 * seasons, linked titles, similar titles and metadata. The top-level map removes null overlays
 * once. It passes that list to the season mapping and to the button mapper for the catch-up
 * episode and both buttons. All fallible steps run inside one either block, so the first Left
 * among them, in argument order, becomes the result and no Details is built. Rating icons are
 * matched by name, and unknown ones are dropped.
 */
package be.pellatix.lfvp.details.network.mapper

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.Label
import be.pellatix.lfvp.details.domain.LinkedTitle
import be.pellatix.lfvp.details.domain.MetaData
import be.pellatix.lfvp.details.domain.MoreLikeThis
import be.pellatix.lfvp.details.domain.RatingIcon
import be.pellatix.lfvp.details.domain.Season
import be.pellatix.lfvp.details.network.DetailsResponse
import be.pellatix.lfvp.details.network.LinkedTitleResponse
import be.pellatix.lfvp.details.network.MetaDataResponse
import be.pellatix.lfvp.details.network.MoreLikeThisResponse
import be.pellatix.lfvp.details.network.SeasonResponse
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import be.pellatix.lfvp.storefront.domain.PremiumProductLogo

import java.util.Locale

class DetailsResponseToDetailsMapper(
    private val buttonMapper: ButtonResponseToButtonMapper,
    private val bannerMapper: DuplicateContentBannerMapper,
) {

    fun map(response: DetailsResponse): Either<DetailError, Details> = either {
        // The list is computed once so that every nested mapping sees the same list without nulls.
        // The button mapper's lookups read it.id on each entry, which requires non-null items.
        val referencedOverlays = response.referencedOverlays.filterNotNull()
        Details(
            id = response.id,
            channelLogoUrl = response.channelLogoUrl,
            name = response.name,
            description = response.description,
            comingSoon = response.comingSoon?.let {
                Details.ComingSoon(
                    topLabel = it.topLabel,
                    fromLabel = it.fromLabel
                )
            },
            addedToMyList = response.addedToMyList,
            backgroundImageUrl = response.backgroundImageUrl,
            titleArtImageUrl = response.titleArtImageUrl,
            posterImageUrl = response.portraitTeaserImageUrl,
            posterOverlayImageUrl = response.portraitTeaserOverlayImageUrl,
            ratingIcons = response.ratingIcons.mapNotNull {
                // mapNotNull drops strings that match no RatingIcon, so the list can be shorter
                // than the response's. For example, ["x", "y"] with no matching entries gives an
                // empty list.
                mapRatingIcon(it)
            },
            meta = response.meta.map { map(it) },
            shareUrl = response.shareUrl,
            durationSeconds = response.durationSeconds,
            playerPositionSeconds = response.playerPositionSeconds,
            downloadAllowed = response.downloadAllowed,
            labels = response.labels.map { Label(it.label, it.emphasized) },
            selectedSeason = response.selectedSeason?.let { map(it, referencedOverlays).bind() },
            catchUpEpisode = response.catchUpEpisode?.let {
                // Each bind here short-circuits. A Left from the selected season or the catch-up
                // episode stops the buttons below it from being mapped.
                buttonMapper.map(it, referencedOverlays).bind()
            },
            primaryButton = response.primaryButton?.let {
                buttonMapper.map(it, referencedOverlays).bind()
            },
            secondaryButton = response.secondaryButton?.let {
                buttonMapper.map(it, referencedOverlays).bind()
            },
            legalText = response.legalText,
            playableUntilLabel = response.playableUntilLabel,
            moreLikeThis = response.moreLikeThis?.let {
                // Each item goes through whichever map overload fits its type.
                map(it)
            },
            seasonIndices = response.seasonIndices,
            activeEpisodeId = response.activeEpisodeId,
            activeTrailerId = response.activeTrailerId,
            premiumProductLogo = response.premiumProductLogo?.let {
                PremiumProductLogo(url = it.url, it.name)
            },
            linkedTitle = response.linkedTitle?.let { map(it) },
        )
    }

    /**
     * The episodes map in order, and the first Left among them becomes the result. A banner that
     * can't be mapped is dropped, and the season keeps its episodes.
     */
    fun map(response: SeasonResponse, referencedOverlays: List<MarketingOverlayResponse>): Either<DetailError, Season> = either {
        Season(
            index = response.index,
            episodes = response.episodes.map { buttonMapper.map(it, referencedOverlays).bind() },
            upsellBanner = response.upsellBanner?.let { bannerMapper.map(it) },
            duplicateContentBanner = response.duplicateContentBanner?.let { bannerMapper.map(it) },
        )
    }

    /**
     * This is a plain field copy with no failure case, so it returns LinkedTitle directly rather
     * than an Either.
     */
    fun map(response: LinkedTitleResponse) = LinkedTitle(
        overlayImageUrl = response.overlayImageUrl,
        description = response.description,
        detailId = response.detailId,
        title = response.title,
        imageUrl = response.imageUrl
    )

    fun map(response: MoreLikeThisResponse) = MoreLikeThis(response.items.map { map(it) })

    /**
     * Only each item's value is kept, in order, copied into a new ArrayList.
     */
    fun map(response: MetaDataResponse) = MetaData(response.label, ArrayList(response.items.map { it.value }))

    /**
     * The input is upper-cased with Locale.ROOT so that the result does not depend on the device
     * locale, then compared with each entry name. For example, "abc" matches an entry named ABC.
     * No match gives null, and nothing is logged, unlike mapIcon.
     */
    fun mapRatingIcon(it: String): RatingIcon? =
        RatingIcon.entries.firstOrNull { entry -> entry.name == it.uppercase(Locale.ROOT) }
}
