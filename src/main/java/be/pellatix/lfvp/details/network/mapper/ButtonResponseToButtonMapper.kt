/*
 * Converts network button and episode responses into domain Button and Episode values inside Arrow
 * either blocks, so a Left from the overlay mapper ends the mapping and becomes the result. Both
 * public map overloads take the list of referenced overlays. They resolve an id against it by
 * exact match and pass the overlay they find to the injected mapper. A missing overlay is not an
 * error: it is logged through Timber and the result carries a null overlay. Icon strings from
 * every button kind that has one pass through mapIcon.
 */
package be.pellatix.lfvp.details.network.mapper

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Episode
import be.pellatix.lfvp.details.domain.Label
import be.pellatix.lfvp.details.domain.UpsellContent
import be.pellatix.lfvp.details.network.ButtonResponse
import be.pellatix.lfvp.details.network.EpisodeResponse
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse as OverlayResponse

import timber.log.Timber

class ButtonResponseToButtonMapper(
    private val overlayMapper: DuplicateContentBannerMapper,
) {

    /**
     * The when covers every response subtype, and only the Overlay branch can fail because it is
     * the only one that binds. Play and TvVodUpsellUrl map their optional icon, while UpsellUrl
     * carries none.
     */
    fun map(response: ButtonResponse, referencedOverlays: List<OverlayResponse>): Either<DetailError, Button> = either {
        when (response) {
            is ButtonResponse.Play -> Button.Play(
                label = response.label,
                icon = response.icon?.let { mapIcon(it) },
                playableAsset = PlayableAsset(
                    id = response.playableId
                )
            )

            is ButtonResponse.Overlay -> {
                // find takes the first overlay with an equal id, so later duplicates are ignored.
                // bind turns a Left from the overlay mapper into the result of the whole map call.
                val overlay = referencedOverlays.find { it.id == response.overlayId }
                    ?.let { overlayMapper.map(it).bind() }
                // This branch runs when no referenced overlay matched. The known ids are logged,
                // and the button is still built with a null overlay.
                if (overlay == null) {
                    Timber.e(
                        Exception(
                            "Expected to find matching overlay with id: ${response.overlayId} in the referenced overlays. ${referencedOverlays.map { it.id }}"
                        )
                    )
                }
                Button.Overlay(
                    label = response.label,
                    icon = response.icon?.let { mapIcon(it) },
                    overlay = overlay
                )
            }

            is ButtonResponse.UpsellUrl -> Button.UpsellUrl(
                label = response.label,
                content = UpsellContent.Url(
                    url = response.url,
                    title = response.content.title,
                    currentProducts = response.content.currentProducts.map {
                        // Products keep the response's order, with one domain entry for each
                        // response entry.
                        UpsellContent.Url.Current(
                            name = it.name,
                            byline = it.byline,
                            logoUrl = it.logoUrl
                        )
                    },
                    neededProducts = response.content.neededProducts.map {
                        UpsellContent.Url.Needed(
                            name = it.name,
                            logoUrl = it.logoUrl,
                            uniqueSellingPoints = it.uniqueSellingPoints,
                            highlighted = it.highlighted
                        )
                    }
                )
            )

            is ButtonResponse.TvVodUpsellUrl -> Button.TvodUpsell(
                label = response.label,
                title = response.title,
                url = response.detailUrl,
                icon = response.icon?.let { mapIcon(it) }
            )
        }
    }

    /**
     * This overload uses the same overlay lookup as the button overload, with blockingOverlayId as
     * the key. A failing overlay mapping returns Left instead of an Episode.
     */
    fun map(response: EpisodeResponse, referencedOverlays: List<OverlayResponse>): Either<DetailError, Episode> = either {
        val overlay = referencedOverlays.find { it.id == response.blockingOverlayId }
            ?.let { overlayMapper.map(it).bind() }
        // The log fires only when an id was given but nothing matched. An episode without a
        // blocking overlay id is the normal case and is not logged.
        if (response.blockingOverlayId != null && overlay == null) {
            Timber.e(
                Exception(
                    "Expected to find matching overlay with id: ${response.blockingOverlayId} in the referenced overlays. ${referencedOverlays.map { it.id }}"
                )
            )
        }

        Episode(
            id = response.id,
            name = response.name,
            description = response.description,
            index = response.index,
            playerPositionSeconds = response.playerPositionSeconds,
            userProgressPercentage = response.userProgressPercentage,
            imageUrl = response.imageUrl,
            overlayImageUrl = response.overlayImageUrl,
            doneWatching = response.doneWatching,
            durationSeconds = response.durationSeconds,
            downloadAllowed = response.downloadAllowed,
            labels = response.labels.map { Label(it.label, it.emphasized) },
            blockingOverlay = overlay,
        )
    }

    /**
     * Unlike mapRatingIcon, this match is case-sensitive. Unknown values are logged and give null.
     */
    fun mapIcon(it: String): Button.Icon? =
        when(it) {
            "ACTIVATE" -> Button.Icon.ACTIVATE
            "TVOD" -> Button.Icon.TVOD
            "PLAY" -> Button.Icon.PLAY
            else -> {
                // Logging does not stop the caller, so the button is still built without an icon.
                val error = Exception("Could not convert $it to a PrimaryButton.Icon")
                Timber.e(error)
                null
            }
        }
}
