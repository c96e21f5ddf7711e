/*
 * Pure functions from one LfvpPlayerViewState to the next: showing a recommendation fills
 * recoInPlayer and leaves fullscreen, and a user interaction clears its countdown. Each returns a
 * modified copy and keeps no state of its own.
 */
package be.pellatix.lfvp.videoplayer.presentation

import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState

/**
 * Derives the next player view state for a shown recommendation or a user interaction.
 */
object DefaultLfvpVideoPlayerViewStateMaker {

    /** Shows [recommendation] over the player; with [shouldTransition] it counts down to playing it. */
    fun showRecommendation(
        state: LfvpPlayerViewState,
        recommendation: Recommendation,
        shouldTransition: Boolean,
    ): LfvpPlayerViewState {
        // Title art is used when the recommendation has an art image URL, and it carries the title
        // text alongside; without that URL the plain text title is used.
        val titleArtImageUrl = recommendation.titleArtImageUrl
        val viewState = RecommendationViewState(
            title = if (titleArtImageUrl != null) {
                RecommendationViewState.Title.Art(titleArtImageUrl, recommendation.title)
            } else {
                RecommendationViewState.Title.Text(recommendation.title)
            },
            synopsis = recommendation.synopsis,
            byline = recommendation.byline,
            isInMyList = recommendation.isInMyList,
            showCountdown = shouldTransition,
            autoPlayAfterSeconds = recommendation.autoPlayAfterSeconds,
            labels = recommendation.labels,
            recommendation = recommendation,
        )
        // showCountdown and shouldTransitionToNextPlayable both follow shouldTransition, so the
        // overlay's countdown and the transition flag always agree; isPlayerFullscreen goes false,
        // so the player is drawn scaled beside the overlay.
        return state.copy(
            recoInPlayer = LfvpPlayerViewState.RecoInPlayerState(
                backgroundImageUrl = recommendation.backgroundImageUrl,
                recommendationViewState = viewState,
                shouldTransitionToNextPlayable = shouldTransition,
            ),
            isPlayerFullscreen = false,
        )
    }

    /** Any user interaction stops the countdown to the recommendation. */
    fun onUserInteracted(state: LfvpPlayerViewState): LfvpPlayerViewState {
        // With no recommendation shown the state comes back unchanged; otherwise the countdown
        // flag and the transition flag are both cleared, so a second call changes nothing more.
        val recoInPlayer = state.recoInPlayer ?: return state
        return state.copy(
            recoInPlayer = recoInPlayer.copy(
                recommendationViewState = recoInPlayer.recommendationViewState.copy(showCountdown = false),
                shouldTransitionToNextPlayable = false,
            ),
        )
    }
}
