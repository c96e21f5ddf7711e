/*
 * Builds the view state for the filtered trending screen from the page, its per-page state and the
 * shared state. Each page item becomes a Playable, and an EndOfListItem is always appended after
 * them. Header fields come from the page's optional detail and its LinkedDetailViewState, falling
 * back to default icons and the add label when the detail is null. Loading is always false here.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingSharedState
import be.pellatix.lfvp.trending.domain.TrendingState

class DefaultTrendingFilteredViewStateMaker(
    private val deviceInfoProvider: DeviceInfoProvider,
    val detailViewStateMaker: LinkedDetailViewStateMaker,
) {

    fun makeViewState(
        trendingPage: TrendingPage,
        pageState: TrendingState,
        sharedState: TrendingSharedState,
    ): TrendingFilteredViewState {
        // Null when the page has no detail, which makes the icon fallbacks below take effect.
        val linkedDetailViewState = trendingPage.detail?.let(detailViewStateMaker::makeDetailViewState)

        return TrendingFilteredViewState(
            loading = false,
            items = buildList<TrendingFilteredItemViewState> {
                addAll(
                    trendingPage.items
                        .map { item ->
                            val id = item.id
                            // A row only gets a player when its id is in the page state's set of
                            // playables with players.
                            val hasPlayer = id in pageState.playableIdsWithPlayers
                            val thumbnailUrl = item.imageUrl
                            val title = item.title
                            // Tablets get landscape rows; the device is queried again for each
                            // item.
                            val landscape = deviceInfoProvider.isTablet()
                            // Marks the row whose id equals focusedPlayableId; if no item matches,
                            // no row is focused.
                            val primary = item.id == pageState.focusedPlayableId
                            // Unlike the unfiltered screen, these parameters carry no extra
                            // tracking values and use their own screen name.
                            val parameters = LfvpVideoPlayerCallerParameters(
                                asset = LfvpVideoPlayerCallerParameters.Asset.Playable(
                                    id = id,
                                    playerToken = null,
                                    savePlayerPosition = false,
                                ),
                                screenName = "trending_filtered",
                                startPositionSeconds = pageState.playerPositions[id] as? Double ?: 0.0,
                                startMuted = sharedState.isMuted,
                                imageUrl = thumbnailUrl,
                                bufferingConfiguration = LfvpVideoPlayerCallerParameters.BufferingConfiguration.FAST_START,
                            )
                            TrendingFilteredItemViewState.Playable(
                                uniqueId = id,
                                hasPlayer = hasPlayer,
                                isFocused = primary,
                                videoPlayerParameters = parameters,
                                title = title,
                                isLandscape = landscape,
                            )
                        },
                )
                // Appended unconditionally, so the list always has at least this one item even
                // when the page has none.
                add(TrendingFilteredItemViewState.EndOfListItem())
            },
            title = trendingPage.detail?.name.orEmpty(),
            metadataText = linkedDetailViewState?.metaData.orEmpty(),
            headerImageUrl = trendingPage.detail?.avatarImageUrl,
            myListIcon = linkedDetailViewState?.myListIcon ?: R.drawable.ic_streamz_add_to_list,
            myListContentDescriptionLabel = if (trendingPage.detail?.addedToMyList == true) {
                R.string.remove_from_list
            } else {
                R.string.add_to_list
            },
            playButtonIcon = linkedDetailViewState?.playButtonIcon ?: R.drawable.ic_streamz_play,
            playButtonLabel = linkedDetailViewState?.playButtonLabel,
            backgroundImageUrl = trendingPage.detail?.backgroundImageUrl,
            description = trendingPage.detail?.description,
        )
    }
}
