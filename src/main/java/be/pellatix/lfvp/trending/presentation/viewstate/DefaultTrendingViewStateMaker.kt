/*
 * Builds the main trending screen's view state, mapping each page item to a Playable row with its
 * own linked detail and video player parameters. The device type is read once and shared by every
 * row. Each row's player parameters carry the page's list request id for tracking when the page
 * has one. An end-of-list row is added only when the page asks for it.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.ParcelableHashMap
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.domain.TrendingState

class DefaultTrendingViewStateMaker(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val detailViewStateMaker: LinkedDetailViewStateMaker,
) {

    fun makeViewState(
        trendingPage: TrendingPage,
        pageState: TrendingState,
        sharedState: TrendingSharedState,
    ): TrendingViewState {
        // Read once per build, so every row gets the same orientation.
        val landscape = deviceInfoProvider.isTablet()
        return TrendingViewState(
            loading = false,
            items = trendingPage.items
                .map { item ->
                    val id = item.id
                    val hasPlayer = id in pageState.playableIdsWithPlayers
                    val thumbnailUrl = item.imageUrl
                    val title = item.title
                    val description = item.description
                    val backgroundImageUrl = item.headerImageUrl
                    // True whenever a header image URL exists, regardless of its value.
                    val videoIsBackgroundImage = item.headerImageUrl != null
                    // Each row gets its own detail built from that item's linked detail, and the
                    // result may be null.
                    val detailViewState: LinkedDetailViewState? = detailViewStateMaker.makeDetailViewState(item.linkedDetail)
                    // Only the row whose id equals focusedPlayableId is focused; with no match,
                    // none is.
                    val primary = item.id == pageState.focusedPlayableId
                    val numberOfListItems = item.numberOfItems
                    val parameters = LfvpVideoPlayerCallerParameters(
                        asset = LfvpVideoPlayerCallerParameters.Asset.Playable(
                            id = id,
                            playerToken = null,
                            savePlayerPosition = false,
                        ),
                        screenName = "trending",
                        startPositionSeconds = pageState.playerPositions[id] as? Double ?: 0.0,
                        startMuted = sharedState.isMuted,
                        imageUrl = thumbnailUrl,
                        bufferingConfiguration = LfvpVideoPlayerCallerParameters.BufferingConfiguration.FAST_START,
                        extraTrackingParameters = ParcelableHashMap().apply {
                            // The request id is page-level, so every row carries the same value;
                            // without one the map stays empty.
                            trendingPage.trackingData.requestId?.let { requestId -> put("list_request_id", requestId) }
                        },
                    )
                    TrendingItemViewState.Playable(
                        uniqueId = id,
                        hasPlayer = hasPlayer,
                        isFocused = primary,
                        videoPlayerParameters = parameters,
                        title = title,
                        description = description,
                        backgroundImageUrl = backgroundImageUrl,
                        videoIsBackgroundImage = videoIsBackgroundImage,
                        isLandscape = landscape,
                        detailViewState = detailViewState,
                        numberOfListItems = numberOfListItems,
                    )
                }
                .let { list ->
                    if (trendingPage.addEndOfListItem) {
                        // plus returns a new list with the end row last; the mapped list itself is
                        // not changed.
                        list.plus(TrendingItemViewState.EndOfListItem())
                    } else {
                        list
                    }
                },
        )
    }
}
