/*
 * Converts detail-screen API responses into domain models and hands call-to-action parsing to the
 * injected CallToActionMapper. On a parsing failure, the banner mapping logs the error and returns
 * null. The overlay mapping instead returns the failure as a Left for the caller to handle.
 */
package be.pellatix.lfvp.detail.network

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.detail.domain.Overlay
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse
import garnolin.lfvp.api.components.marketing.PopUpOverlayResponse
import garnolin.lfvp.api.components.marketing.ToastOverlayResponse
import garnolin.lfvp.api.features.detail3.DuplicateContentBannerResponse
import timber.log.Timber

class DuplicateContentBannerMapper(
    private val callToActionMapper: CallToActionMapper,
) {
    /**
     * If the call to action fails to parse, bind() short-circuits the either block, so no partial
     * banner is built. The Left is then logged once and turned into null by getOrNull().
     */
    fun map(response: DuplicateContentBannerResponse): Detail.DuplicateContentBanner? = either<DetailError.Parsing, Detail.DuplicateContentBanner> {
        Detail.DuplicateContentBanner(
            imageUrl = response.imageUrl,
            title = response.title,
            subTitle = response.subTitle,
            callToAction = callToActionMapper.map(response.callToAction).bind(),
        )
    }.onLeft { failure ->
        // Prefix the failure with the caller's file and line when the stack trace has them
        val element = Throwable().stackTrace.getOrNull(2)
        // When the stack has no frame at that depth, the message carries the current epoch millis
        // in place of a location.
        val message = if (element != null) {
            "${element.fileName}:${element.lineNumber} - $failure"
        } else {
            "$failure - ${System.currentTimeMillis()}"
        }
        Timber.e(Exception(message))
    }.getOrNull()

    fun map(response: MarketingOverlayResponse): Either<DetailError.Parsing, Overlay> = either {
        // Only pop-up and toast responses are mapped, and any other subtype raises a Parsing
        // error. A null secondary call to action stays null, but one that is present and fails to
        // parse fails the whole pop-up.
        when (response) {
            is PopUpOverlayResponse -> Overlay.PopUp(
                id = response.id,
                title = response.title,
                byline = response.byline,
                callToAction = callToActionMapper.map(response.callToAction).bind(),
                secondaryCallToAction = response.secondaryCallToAction?.let { callToActionMapper.map(it).bind() },
                imageUrl = response.imageUrl,
                campaignId = response.campaignId,
            )
            is ToastOverlayResponse -> Overlay.Snackbar(
                id = response.id,
                message = response.message,
                campaignId = response.campaignId,
            )
            else -> raise(DetailError.Parsing("Unknown marketing overlay type"))
        }
    }
}
