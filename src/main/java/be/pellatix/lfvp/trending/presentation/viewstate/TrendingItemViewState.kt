package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters

/**
 * One row of the trending list: a clip with its player, or the end-of-list row. id is the row's
 * stable id.
 */
sealed class TrendingItemViewState {
    abstract val id: String

    data class Playable(
        val uniqueId: String,
        override val hasPlayer: Boolean,
        override val isFocused: Boolean,
        override val videoPlayerParameters: LfvpVideoPlayerCallerParameters,
        val title: String,
        val description: String?,
        val backgroundImageUrl: String?,
        val videoIsBackgroundImage: Boolean,
        val isLandscape: Boolean,
        val detailViewState: LinkedDetailViewState?,
        val numberOfListItems: Int,
    ) : TrendingItemViewState(), PlayableViewState {
        override val id: String get() = uniqueId
    }

    class EndOfListItem : TrendingItemViewState() {
        override val id: String get() = "end_of_list"

        override fun equals(other: Any?): Boolean = other is EndOfListItem

        override fun hashCode(): Int = id.hashCode()
    }
}
