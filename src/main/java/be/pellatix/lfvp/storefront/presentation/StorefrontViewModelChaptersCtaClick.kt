/*
 * Extension handlers on StorefrontViewModel that react to clicks on storefront swimlane elements.
 * Most of them emit a navigation or playback action through _actions first, then report the click
 * through clickNotifier or its tracker. The TV guide logo click works differently: it emits no
 * action and instead rewrites viewState by selecting a channel through viewStateMapper, logging an
 * error when that update fails.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.merge

import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Detail
import be.pellatix.lfvp.storefront.domain.Swimlane.Chapters.CallToAction
import be.pellatix.lfvp.storefront.domain.Swimlane.MarketingBillboard
import be.pellatix.lfvp.storefront.domain.Swimlane.MidBanner
import be.pellatix.lfvp.storefront.domain.Swimlane.TopBanner
import be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler.Action.GoToPlayable

import garnolin.lfvp.analytics.AnalyticsEvent

import timber.log.Timber

internal suspend fun StorefrontViewModel.onTopBannerTeaserClicked(
    banner: TopBanner,
    swimlaneIndex: Int,
) {
    // The teaser target is resolved by swimlaneItemClickHandler into the action, and this action
    // is emitted before the click is reported.
    _actions.emit(StorefrontViewModel.Action.TeaserClickAction(swimlaneItemClickHandler(banner.teaser.target)))
    clickNotifier.onSwimlaneClicked(
        swimlane = banner,
        storefrontId = storefrontId,
        indexInVertical = swimlaneIndex,
    )
}

internal suspend fun StorefrontViewModel.onMidBannerTeaserClicked(
    banner: MidBanner,
    swimlaneIndex: Int,
) {
    // Same flow as the top banner: emit the resolved teaser action, then report the click with the
    // swimlane's vertical index.
    _actions.emit(StorefrontViewModel.Action.TeaserClickAction(swimlaneItemClickHandler(banner.teaser.target)))
    clickNotifier.onSwimlaneClicked(
        swimlane = banner,
        storefrontId = storefrontId,
        indexInVertical = swimlaneIndex,
    )
}

internal suspend fun StorefrontViewModel.onMarketingBillboardCTAClicked(
    marketingBillboard: MarketingBillboard,
    position: Int,
) {
    _actions.emit(StorefrontViewModel.Action.GoToNavTarget(marketingBillboard.callToActionTarget))
    // Without metadata the click is not reported
    merge {
        // raise(Unit) leaves the merge block before the callback runs. The target id is passed
        // only when the call-to-action target is a Detail, otherwise null.
        clickNotifier.callbacks.onMarketingBillboardClicked(
            position,
            clickNotifier.metadataStrategy(marketingBillboard) ?: raise(Unit),
            storefrontId,
            (marketingBillboard.callToActionTarget as? Detail)?.id,
        )
    }
}

internal suspend fun StorefrontViewModel.onTvGuideTVLogoClicked(
    swimlane: TvGuide,
    index: Int,
) {
    // The mutator yields an Either: a Right replaces the whole viewState, and a Left carries a
    // message that is only logged.
    viewStateMapper.tvGuideSwimlaneMutator(currViewState, swimlane) { swimlaneState ->
        viewStateMapper.selectTvGuideChannel(swimlaneState, swimlane, index)
    }
        .fold(
            ifRight = { viewState.value = it },
            ifLeft = { message ->
                // Prefix the error with the caller's source location when it is known
                val caller = Thread.currentThread().stackTrace.getOrNull(2)
                val text = if (caller != null) {
                    "${caller.fileName}:${caller.lineNumber} - $message"
                } else {
                    "${System.currentTimeMillis()} - $message"
                }
                Timber.e(Exception(text))
            },
        )
}

internal suspend fun StorefrontViewModel.onChapterCtaClicked(cta: CallToAction, position: Int) {
    // Playback always starts from the beginning, at 0.0 seconds.
    _actions.emit(
        StorefrontViewModel.Action.TeaserClickAction(
            GoToPlayable(
                playableAsset = PlayableAsset(cta.playableId, startPositionSeconds = 0.0),
            ),
        ),
    )
    val tracker = clickNotifier.callbacks.tracker
    val parameters = LinkedHashMap<String, Any?>()
    // Default extras go in first so that the keys set below overwrite any defaults with the same
    // name.
    parameters.putAll(tracker.analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
    parameters["screen_name"] = storefrontId
    parameters["asset_id"] = cta.playableId
    parameters["list_name"] = "chapters"
    parameters["list_id"] = "chapters"
    // The reported position is one higher than the given one, so position 0 is logged as 1.
    parameters["list_position"] = position.toLong() + 1
    tracker.logEvent(AnalyticsEvent.GenericEvent("product_click", parameters))
}
