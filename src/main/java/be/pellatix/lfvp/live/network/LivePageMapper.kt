/*
 * Maps the live page response from the API to the domain LivePage: every channel with its
 * broadcasts, plus an optional marketing overlay. Errors travel in Arrow's Either. Page mapping
 * raises inside an either block, and a pop-up binds its calls to action, so one failing call to
 * action makes the whole overlay a Left, which is logged and then dropped to null. Broadcast start
 * and end instants become java.util.Date values through epoch milliseconds.
 */
package be.pellatix.lfvp.live.network

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.detail.network.CallToActionMapper
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.domain.LiveBroadcast
import be.pellatix.lfvp.live.domain.LivePage
import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction
import be.pellatix.lfvp.marketingmodels.domain.MarketingCampaignId
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.components.marketing.MarketingCallToActionResponse
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse
import garnolin.lfvp.api.components.marketing.PopUpOverlayResponse
import garnolin.lfvp.api.components.marketing.ToastOverlayResponse
import garnolin.lfvp.api.features.live.LinearChannelResponse
import garnolin.lfvp.api.features.live.LivePageResponse
import timber.log.Timber
import java.util.Date

/**
 * Every channel is mapped before the emptiness check, so an empty response raises the Generic
 * error with no channels mapped. Each channel carries the page's player token.
 */
fun LivePageResponse.map(callToActionMapper: CallToActionMapper = CallToActionMapper()): Either<LfvpError, LivePage> = either {
    // raise leaves the either block at once, so no LivePage is built when there are zero channels;
    // with one or more channels, mapping goes on.
    val channels = channels.map { it.map(playerToken) }.toNonEmptyListOrNull()
        ?: raise(LfvpError.Generic("Live page contains no linear channels"))
    // The overlay is null when the response has none or when it cannot be mapped; in both cases
    // the page still succeeds.
    LivePage(channels, marketingOverlay?.map(callToActionMapper))
}

/**
 * The token comes in as a parameter instead of from the channel response, so all channels of one
 * page share it; broadcasts are copied into a new ArrayList.
 */
fun LinearChannelResponse.map(playerToken: String?) = LinearChannel(
    channelId = channelId,
    name = name,
    broadcasts = ArrayList(broadcasts.map { LiveBroadcast(it.name, Date(it.startsAt.toEpochMilliseconds()), Date(it.endsAt.toEpochMilliseconds())) }),
    channelLogoUrl = channelLogoUrl,
    seoKey = seoKey,
    playerToken = playerToken,
    backgroundImageUrl = backgroundImageUrl,
    overlayImageUrl = overlayImageUrl,
    progressGradientStart = progressGradientStart,
    progressGradientEnd = progressGradientEnd,
)

/**
 * A pop-up whose call to action cannot be mapped is logged and gives null, like an unknown
 * overlay; a toast becomes a snackbar.
 */
fun MarketingOverlayResponse.map(callToActionMapper: CallToActionMapper): MarketingOverlay? = when (this) {
    is PopUpOverlayResponse -> either {
        // bind ends the block with the Left of a failing call to action. The secondary call to
        // action is bound only when present, so a missing one gives null, not an error.
        MarketingOverlay.PopUp(
            MarketingId(id),
            MarketingCampaignId(campaignId),
            title,
            byline,
            imageUrl,
            callToAction.map(callToActionMapper).bind(),
            secondaryCallToAction?.map(callToActionMapper)?.bind(),
        )
    }.onLeft { failure ->
        val element = Throwable().stackTrace.getOrNull(2)
        // Uses frame 2 of a fresh stack trace as the location; when the trace is that short, the
        // current time in milliseconds is appended instead.
        val message = if (element != null) "${element.fileName}:${element.lineNumber} - $failure" else "$failure - ${System.currentTimeMillis()}"
        // Logged as an exception that wraps the message, before getOrNull turns the Left into
        // null.
        Timber.e(Exception(message))
    }.getOrNull()
    is ToastOverlayResponse -> MarketingOverlay.Snackbar(MarketingId(id), message, MarketingCampaignId(campaignId))
    else -> null
}

/**
 * Keeps only the label and target of the mapped call to action; a Left from the mapper passes
 * through unchanged.
 */
private fun MarketingCallToActionResponse.map(callToActionMapper: CallToActionMapper) =
    callToActionMapper.map(this).map { MarketingCallToAction(it.label, it.target) }
