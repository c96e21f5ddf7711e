package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters

/**
 * What a clip's player needs of its row, in the feed and in the feed filtered for one title: the
 * clip, whether the row holds a player and whether it is the focused one.
 */
interface PlayableViewState {
    val id: String
    val hasPlayer: Boolean
    val isFocused: Boolean
    val videoPlayerParameters: LfvpVideoPlayerCallerParameters
}
