/*
 * Immutable state for the player screen. The control and focus flags are derived from whether a
 * recommendation is shown inside the player.
 */
package be.pellatix.lfvp.videoplayer.domain

import android.view.ViewGroup

import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState

data class LfvpPlayerViewState(
    val preFetchBackgroundImageUrl: String?,
    val currentPlayableAsset: PlayableAsset,
    val recoInPlayer: RecoInPlayerState?,
    val isPlayerFullscreen: Boolean
) {
    /**
     * Player controls are enabled only while no in-player recommendation is present.
     */
    val shouldEnablePlayerControls = recoInPlayer == null
    /**
     * While a recommendation is shown, the container takes focus before its children. Otherwise
     * its children get focus first.
     */
    val descendantFocusability: Int = if (recoInPlayer != null) {
        ViewGroup.FOCUS_BEFORE_DESCENDANTS
    } else {
        ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    /**
     * Non-null only while a recommendation overlays the player.
     */
    data class RecoInPlayerState(
        val backgroundImageUrl: String?,
        val recommendationViewState: RecommendationViewState,
        val shouldTransitionToNextPlayable: Boolean
    )
}
