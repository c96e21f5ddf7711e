/*
 * Four extension functions on StorefrontViewModel handle a teaser click, one per swimlane kind.
 * Each first emits a TeaserClickAction on _actions carrying the navigation target, and only then
 * reports the click through clickNotifier.callbacks with both indices, the swimlane's metadata,
 * storefrontId and an item id. Because the emit comes first, navigation is requested even when the
 * report is skipped for missing metadata.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.either
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import timber.log.Timber

/**
 * Live teasers navigate by teaser.channelSeoKey but report teaser.channelId, so the two keys must
 * both be set on a live teaser.
 */
internal suspend fun StorefrontViewModel.handleLiveTeaserClick(
    teaser: Swimlane.Live.Teaser,
    verticalIndex: Int,
    horizontalIndex: Int,
    swimlane: Swimlane.Live,
) {
    _actions.emit(
        StorefrontViewModel.Action.TeaserClickAction(
            SwimlaneItemClickHandler.Action.GoToLive(teaser.channelSeoKey)
        )
    )
    // Nothing is reported when no metadata is available for the swimlane.
    either<Unit, Unit> {
        val callback = clickNotifier.callbacks
        // raise(Unit) leaves the either block at once, and the returned result is ignored, so a
        // null from metadataStrategy ends the function quietly with no exception.
        val metadata = clickNotifier.metadataStrategy(swimlane) ?: raise(Unit)
        callback.onLiveChannelItemClicked(
            horizontalIndex,
            verticalIndex,
            metadata,
            storefrontId,
            teaser.channelId
        )
    }
}

/**
 * Coming-soon teasers open the detail page for teaser.detailId and are reported with the same
 * onDefaultSwimlaneItemClicked callback as default swimlanes.
 */
internal suspend fun StorefrontViewModel.handleComingSoonTeaserClick(
    teaser: Swimlane.ComingSoon.Teaser,
    verticalIndex: Int,
    horizontalIndex: Int,
    swimlane: Swimlane.ComingSoon,
) {
    _actions.emit(
        StorefrontViewModel.Action.TeaserClickAction(
            SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null)
        )
    )
    either<Unit, Unit> {
        val callback = clickNotifier.callbacks
        // A null from metadataStrategy raises here, skipping the callback below while the emitted
        // action stays in effect.
        val metadata = clickNotifier.metadataStrategy(swimlane) ?: raise(Unit)
        callback.onDefaultSwimlaneItemClicked(
            verticalIndex,
            horizontalIndex,
            metadata,
            storefrontId,
            teaser.detailId
        )
    }
}

/**
 * Default teasers open the detail page for teaser.detailId, passing null as the second
 * GoToDetailPage argument.
 */
internal suspend fun StorefrontViewModel.handleDefaultTeaserClick(
    teaser: Swimlane.Default.Teaser,
    verticalIndex: Int,
    horizontalIndex: Int,
    swimlane: Swimlane.Default,
) {
    _actions.emit(
        StorefrontViewModel.Action.TeaserClickAction(
            SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null)
        )
    )
    either<Unit, Unit> {
        val callback = clickNotifier.callbacks
        val metadata = clickNotifier.metadataStrategy(swimlane) ?: raise(Unit)
        callback.onDefaultSwimlaneItemClicked(
            verticalIndex,
            horizontalIndex,
            metadata,
            storefrontId,
            teaser.detailId
        )
    }
}

/**
 * Top 10 teasers open the same detail page but are reported through onTop10ItemClicked.
 */
internal suspend fun StorefrontViewModel.handleTop10TeaserClick(
    teaser: Swimlane.Top10.Teaser,
    verticalIndex: Int,
    horizontalIndex: Int,
    swimlane: Swimlane.Top10,
) {
    _actions.emit(
        StorefrontViewModel.Action.TeaserClickAction(
            SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.detailId, null)
        )
    )
    either<Unit, Unit> {
        val callback = clickNotifier.callbacks
        val metadata = clickNotifier.metadataStrategy(swimlane) ?: raise(Unit)
        callback.onTop10ItemClicked(
            verticalIndex,
            horizontalIndex,
            metadata,
            storefrontId,
            teaser.detailId
        )
    }
}
