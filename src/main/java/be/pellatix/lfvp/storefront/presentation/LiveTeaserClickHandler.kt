package be.pellatix.lfvp.storefront.presentation

import androidx.navigation.NavDeepLinkRequest
import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import okhttp3.Dispatcher
import timber.log.Timber

/**
 * Navigation is emitted first, so the user still moves to the live channel when no metadata exists
 * and the click goes unreported.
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
        val callback = clickNotifier.root as DefaultStorefrontCallbacks
        @Suppress("UNCHECKED_CAST")
        val metadata = (clickNotifier.stack as (Any) -> Any?).invoke(swimlane) as StorefrontCallbacks.Metadata?
            ?: raise(Unit)
        // Indices go horizontal first here, while the detail-page handlers pass vertical first.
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
 * Failures are only logged as a warning; nothing is thrown or returned to the caller.
 */
internal suspend fun NavDeepLinkRequest.updatePlayerPosition(
    id: String,
    verticalIndex: Int,
    horizontalIndex: Int,
    secondaryId: String,
) {
    val updatePlayerPositionResult =
        (mimeType as Dispatcher).updatePlayerPosition(id, verticalIndex, horizontalIndex, secondaryId)
    if (updatePlayerPositionResult is Either.Left) {
        val error = updatePlayerPositionResult.value
        // Caller location, used to tag the logged warning.
        val element = Throwable().stackTrace.getOrNull(2)
        val message = if (element != null) {
            "${element.fileName}:${element.lineNumber} - $error"
        } else {
            "$error - ${System.currentTimeMillis()}"
        }
        // Wrapping the text in an Exception hands Timber a throwable, so the warning carries a
        // stack trace.
        Timber.w(Exception(message))
    }
}

/**
 * Opens the detail page, then reports the click only when the swimlane yields metadata.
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
        val callback = clickNotifier.root as DefaultStorefrontCallbacks
        @Suppress("UNCHECKED_CAST")
        val metadata = (clickNotifier.stack as (Any) -> Any?).invoke(swimlane) as StorefrontCallbacks.Metadata?
            ?: raise(Unit)
        callback.onDefaultSwimlaneItemClicked(
            verticalIndex,
            horizontalIndex,
            metadata,
            storefrontId,
            teaser.detailId
        )
    }
}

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
        val callback = clickNotifier.root as DefaultStorefrontCallbacks
        @Suppress("UNCHECKED_CAST")
        val metadata = (clickNotifier.stack as (Any) -> Any?).invoke(swimlane) as StorefrontCallbacks.Metadata?
            ?: raise(Unit)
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
 * Same flow as the default teaser, but reported through the Top10 callback.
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
        val callback = clickNotifier.root as DefaultStorefrontCallbacks
        @Suppress("UNCHECKED_CAST")
        val metadata = (clickNotifier.stack as (Any) -> Any?).invoke(swimlane) as StorefrontCallbacks.Metadata?
            ?: raise(Unit)
        callback.onTop10ItemClicked(
            verticalIndex,
            horizontalIndex,
            metadata,
            storefrontId,
            teaser.detailId
        )
    }
}
