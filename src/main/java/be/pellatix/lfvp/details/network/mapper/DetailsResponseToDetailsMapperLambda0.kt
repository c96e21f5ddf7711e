package be.pellatix.lfvp.details.network.mapper

import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.Label
import be.pellatix.lfvp.details.domain.LinkedTitle
import be.pellatix.lfvp.details.domain.PremiumProductLogo
import be.pellatix.lfvp.details.network.DetailsResponse

class DetailsResponseToDetailsMapperLambda0(
    private val moreLikeThisMapper: ComingSoonResponseToComingSoonMapperLambda0,
    ratingIconMapper: PremiumProductLogoResponseToPremiumProductLogoMapperLambda0,
    metaDataMapper: ComingSoonResponseToComingSoonMapperLambda0,
    comingSoonMapper: ComingSoonResponseToComingSoonMapperLambda0,
    logoMapper: PremiumProductLogoResponseToPremiumProductLogoMapperLambda0,
    linkedTitleMapper: ComingSoonResponseToComingSoonMapperLambda0,
    trailerMapper: ComingSoonResponseToComingSoonMapperLambda0,
    private val seasonMapper: `FragmentTransitionSupport$$ExternalSyntheticLambda0`,
    private val episodeMapper: ButtonResponseToButtonMapperLambda0,
    private val buttonMapper: ButtonResponseToButtonMapperLambda0,
) {

    /**
     * The nested mappings run in argument order: season, catch-up episode, primary button, then
     * secondary button. The first Left among them becomes the result, and the ones after it are
     * not run.
     */
    fun map(response: DetailsResponse): Either<Any, Details> = either {
        // Null entries are dropped once here, so the season, episode and button lookups all search
        // the same non-null list.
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
            portraitTeaserImageUrl = response.portraitTeaserImageUrl,
            portraitTeaserOverlayImageUrl = response.portraitTeaserOverlayImageUrl,
            ratingIcons = response.ratingIcons.mapNotNull {
                // Rating icons for which mapRatingIcon returns null are left out instead of
                // failing the mapping.
                PremiumProductLogoResponseToPremiumProductLogoMapperLambda0.mapRatingIcon(it)
            },
            meta = response.meta.map { ComingSoonResponseToComingSoonMapperLambda0.map(it) },
            shareUrl = response.shareUrl,
            durationSeconds = response.durationSeconds,
            playerPositionSeconds = response.playerPositionSeconds,
            downloadAllowed = response.downloadAllowed,
            labels = response.labels.map { Label(it.label, it.emphasized) },
            selectedSeason = response.selectedSeason?.let { seasonMapper.map(it, referencedOverlays).bind() },
            catchUpEpisode = response.catchUpEpisode?.let {
                // A null catch-up episode stays null, and the episode mapper is not called for it.
                episodeMapper.map(it, referencedOverlays).bind()
            },
            primaryButton = response.primaryButton?.let {
                // Both buttons resolve against the same overlay list, so they may end up with the
                // same overlay.
                buttonMapper.map(it, referencedOverlays).bind()
            },
            secondaryButton = response.secondaryButton?.let {
                buttonMapper.map(it, referencedOverlays).bind()
            },
            legalText = response.legalText,
            playableUntilLabel = response.playableUntilLabel,
            moreLikeThis = response.moreLikeThis?.let {
                moreLikeThisMapper.map(it)
            },
            seasonIndices = response.seasonIndices,
            activeEpisodeId = response.activeEpisodeId,
            activeTrailerId = response.activeTrailerId,
            premiumProductLogo = response.premiumProductLogo?.let {
                PremiumProductLogo(url = it.url, it.name)
            },
            linkedTitle = response.linkedTitle?.let {
                LinkedTitle(
                    overlayImageUrl = it.overlayImageUrl,
                    description = it.description,
                    detailId = it.detailId,
                    title = it.title,
                    imageUrl = it.imageUrl
                )
            },
        )
    }
}
