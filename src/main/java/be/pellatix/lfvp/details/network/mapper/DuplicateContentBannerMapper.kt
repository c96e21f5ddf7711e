/*
 * Converts network responses for duplicate-content banners, upsell banners and marketing overlays
 * into domain models, resolving each call-to-action target through the injected
 * KnownNavigationTargetMapper. The two banner maps run in Arrow's nullable block, where bind on a
 * null ends the block with null. The overlay map runs in an either block, where bind on a Left
 * ends it with that error. The two private helpers wrap the same navigation mapper: one logs and
 * returns null for the banners, the other keeps the String error so the overlay path can replace
 * it.
 */
package be.pellatix.lfvp.details.network.mapper

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.nullable

import be.pellatix.lfvp.detail.domain.CallToAction
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.DuplicateContentBanner
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.details.domain.UpsellBanner
import be.pellatix.lfvp.details.network.CallToActionResponse
import be.pellatix.lfvp.details.network.DuplicateContentBannerResponse
import be.pellatix.lfvp.details.network.UpsellBannerResponse
import be.pellatix.lfvp.marketingmodels.network.MarketingCallToActionResponse
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse as OverlayResponse
import be.pellatix.lfvp.navigation.domain.KnownNavigationTargetMapper

import timber.log.Timber

/**
 * Banner mappers return null instead of failing: a primary call to action that can't be read drops
 * the whole banner. The overlay mapper reports failures as DetailError.
 */
class DuplicateContentBannerMapper(
    private val navigationTargetMapper: KnownNavigationTargetMapper,
) {
    /**
     * Every field except the call to action is copied unchanged, so only the target lookup can
     * turn the result into null.
     */
    fun map(response: DuplicateContentBannerResponse): DuplicateContentBanner? = nullable {
        val position = response.position
        DuplicateContentBanner(
            position = position,
            imageUrl = response.imageUrl,
            title = response.title,
            subTitle = response.subTitle,
            callToAction = callToAction(response.callToAction).bind(),
            highlighted = response.highlighted,
        )
    }

    fun map(response: UpsellBannerResponse): UpsellBanner? = nullable {
        val position = response.position
        UpsellBanner(
            position = position,
            imageUrl = response.imageUrl,
            title = response.title,
            subTitle = response.subTitle,
            callToAction = callToAction(response.callToAction).bind(),
            secondaryCallToAction = response.secondaryCallToAction?.let {
                // This result is not bound, so an unreadable secondary target is logged and left
                // null while the banner is still built, unlike the primary one.
                callToAction(it)
            },
            highlighted = response.highlighted,
        )
    }

    /**
     * A Toast becomes a Snackbar carrying only its id and message and cannot fail; a PopUp fails
     * if either of its call-to-action targets cannot be resolved.
     */
    fun map(response: OverlayResponse): Either<DetailError, Overlay> = either {
        when (response) {
            is OverlayResponse.PopUp -> Overlay.PopUp(
                id = response.id,
                title = response.title,
                byline = response.byline,
                callToAction = map(response.callToAction).mapLeft {
                    // mapLeft discards the navigation mapper's own String message and puts this
                    // fixed Generic error in its place.
                    DetailError.Generic("Could not convert to a valid marketing call to action")
                }.bind(),
                secondaryCallToAction = response.secondaryCallToAction?.let {
                    // Unlike the upsell banner, a present but unreadable secondary target fails
                    // the whole overlay rather than being dropped.
                    map(it).mapLeft {
                        DetailError.Generic("Could not convert to a valid marketing call to action")
                    }.bind()
                },
                imageUrl = response.imageUrl,
                campaignId = response.campaignId,
            )
            is OverlayResponse.Toast -> Overlay.Snackbar(response.id, response.message)
        }
    }

    /** A call to action whose target can't be read is logged and gives null. */
    private fun callToAction(response: CallToActionResponse): CallToAction? =
        navigationTargetMapper.map(response.target)
            .onLeft { Timber.e(Exception(it)) }
            .getOrNull()
            ?.let { CallToAction(response.label, it) }

    /**
     * Logs nothing and keeps the navigation mapper's String error as the Left, so the overlay path
     * decides how to report it.
     */
    private fun map(response: MarketingCallToActionResponse): Either<String, CallToAction> =
        navigationTargetMapper.map(response.target).map { CallToAction(response.label, it) }
}
