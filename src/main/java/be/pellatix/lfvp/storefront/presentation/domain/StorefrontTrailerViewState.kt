/*
 * Bundles trailer state: optional player caller parameters, the playback state, whether a player
 * exists, and whether it sits fullscreen or top right.
 */
package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters



data class StorefrontTrailerViewState(
    val playerCallerParameters: LfvpVideoPlayerCallerParameters?,
    val playbackState: TrailerPlaybackState,
    val playerPosition: PlayerPosition,
    val hasPlayer: Boolean,
) {
    enum class PlayerPosition {
        FULLSCREEN,
        TOP_RIGHT,
    }
}
