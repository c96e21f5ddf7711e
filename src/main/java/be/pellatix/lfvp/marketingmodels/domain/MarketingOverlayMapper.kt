/*
 * Turns marketing overlay responses into domain overlays through small mappers. Call-to-action
 * responses go through a navigation target mapper into Either values. The overlay mapper binds
 * those values and turns any failure into a logged null. A toast never fails, while a pop-up fails
 * when either of its calls to action cannot be mapped.
 */
package be.pellatix.lfvp.marketingmodels.domain

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.marketingmodels.network.MarketingCallToActionResponse
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import be.pellatix.lfvp.navigation.domain.KnownNavigationTargetMapper
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import timber.log.Timber

/**
 * The input is contravariant and the output covariant, so a mapper of a wider input or narrower
 * output can stand in.
 */
fun interface Mapper<in I, out O> {
    fun map(input: I): O
}

/**
 * The label is kept as it is, and an unmappable target short-circuits to Left with its message.
 */
fun marketingCallToActionMapper(
    navigationTargetMapper: KnownNavigationTargetMapper = navigationTargetMapper(),
): Mapper<MarketingCallToActionResponse, Either<String, MarketingCallToAction>> = Mapper { response ->
    either { MarketingCallToAction(response.label, navigationTargetMapper.map(response.target).bind()) }
}

/**
 * A pop-up whose call to action cannot be mapped is logged and gives null, like an unknown
 * overlay; a toast becomes a snackbar.
 */
fun marketingOverlayResponseMapper(
    callToActionMapper: Mapper<MarketingCallToActionResponse, Either<String, MarketingCallToAction>>,
): Mapper<MarketingOverlayResponse, MarketingOverlay?> = Mapper { response ->
    when (response) {
        is MarketingOverlayResponse.PopUp -> either {
            // A missing campaign id becomes an empty one. A failing secondary action fails the
            // whole pop-up rather than dropping only that button.
            MarketingOverlay.PopUp(
                id = MarketingId(response.id),
                campaignId = MarketingCampaignId(response.campaignId.orEmpty()),
                title = response.title,
                byline = response.byline,
                image = response.imageUrl,
                callToAction = callToActionMapper.map(response.callToAction).bind(),
                secondaryCallToAction = response.secondaryCallToAction?.let { callToActionMapper.map(it).bind() },
            )
        }.onLeft { Timber.e(Exception(it)) }.getOrNull()

        is MarketingOverlayResponse.Toast -> MarketingOverlay.Snackbar(
            id = MarketingId(response.id),
            message = response.message,
            campaignId = MarketingCampaignId(response.campaignId.orEmpty()),
        )
    }
}
