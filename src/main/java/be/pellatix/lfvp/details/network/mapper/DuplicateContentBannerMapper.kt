package be.pellatix.lfvp.details.network.mapper

import androidx.core.os.BundleKt
import androidx.leanback.widget.Util

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.nullable

import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.DuplicateContentBanner
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.details.domain.UpsellBanner
import be.pellatix.lfvp.details.network.DuplicateContentBannerResponse
import be.pellatix.lfvp.details.network.OverlayResponse
import be.pellatix.lfvp.details.network.UpsellBannerResponse
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil

import timber.log.Timber

/**
 * Banner mappers return null instead of failing: an unresolvable position or a null primary call
 * to action drops the whole banner. The overlay mapper reports failures as DetailError.
 */
class DuplicateContentBannerMapper(
    private val util: LfvpBirthDateUtil,
) {
    fun map(response: DuplicateContentBannerResponse): DuplicateContentBanner? = nullable {
        // An unresolvable position is logged and drops the banner
        val position = BundleKt.`duplicateContentBannerMapper$lambda$4$position`(response)
            .onLeft { Timber.e(Exception(it)) }
            .getOrNull()
            .bind()
        // The position is resolved first because the call-to-action helper takes it as an
        // argument.
        DuplicateContentBanner(
            position = position,
            imageUrl = response.imageUrl,
            title = response.title,
            subTitle = response.subTitle,
            callToAction = BundleKt.`duplicateContentBannerMapper$lambda$4$callToAction`(
                util,
                response,
                response.callToAction,
                position
            ).bind(),
            highlighted = response.highlighted,
        )
    }

    fun map(response: UpsellBannerResponse): UpsellBanner? = nullable {
        // An unresolvable position is logged and drops the banner
        val position = Util.`upsellBannerResponseToUpsellBannerMapper$lambda$5$position`(response)
            .onLeft { Timber.e(Exception(it)) }
            .getOrNull()
            .bind()
        UpsellBanner(
            position = position,
            imageUrl = response.imageUrl,
            title = response.title,
            subTitle = response.subTitle,
            callToAction = Util.`upsellBannerResponseToUpsellBannerMapper$lambda$5$callToAction`(
                util,
                response,
                response.callToAction,
                position
            ).bind(),
            secondaryCallToAction = response.secondaryCallToAction?.let {
                // This result is not bound. A null here only leaves secondaryCallToAction null and
                // keeps the banner, unlike the primary call to action.
                Util.`upsellBannerResponseToUpsellBannerMapper$lambda$5$callToAction`(
                    util,
                    response,
                    it,
                    position
                )
            },
            highlighted = response.highlighted,
        )
    }

    /**
     * Only PopUp can fail, and either call to action can fail it with the same generic error.
     * Snackbar always maps.
     */
    fun map(response: OverlayResponse): Either<DetailError, Overlay> = either {
        when (response) {
            is OverlayResponse.PopUp -> Overlay.PopUp(
                id = response.id,
                title = response.title,
                byline = response.byline,
                callToAction = util.map(response.callToAction).mapLeft {
                    DetailError.Generic("Could not convert to a valid marketing call to action")
                }.bind(),
                secondaryCallToAction = response.secondaryCallToAction?.let {
                    util.map(it).mapLeft {
                        DetailError.Generic("Could not convert to a valid marketing call to action")
                    }.bind()
                },
                imageUrl = response.imageUrl,
                campaignId = response.campaignId,
            )
            is OverlayResponse.Snackbar -> Overlay.Snackbar(response.id, response.message)
        }
    }
}
