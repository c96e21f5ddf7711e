/*
 * Turns trailer state and the selected pane into boolean animation flags, each fixed when an
 * instance is made.
 */
package be.pellatix.lfvp.detail.presentation.composables

import be.pellatix.lfvp.detail.presentation.DetailTvTrailerController
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

/**
 * Animation flags for the detail screen, derived from the trailer state and the selected pane.
 */
internal data class DetailAnimationState(
    val trailerState: DetailTvTrailerController.State,
    val selectedPane: DetailViewState.Content.Pane?,
) {
    val shouldUseLongDurationForBackground: Boolean =
        trailerState.shouldShowTrailer && selectedPane == null

    /**
     * With no pane selected, exactly one of this and the long-duration flag is true; both are
     * false while a pane is open.
     */
    val shouldShowBackgroundImage: Boolean =
        selectedPane == null && !trailerState.shouldShowTrailer

    val shouldShowContentBackground: Boolean =
        selectedPane != null

    val shouldHideControls: Boolean =
        trailerState.isUserIdle

    /**
     * True only with no pane open, a player present and the user not idle.
     */
    val shouldTransitionPlayerAway: Boolean =
        selectedPane == null && trailerState.player != null && !shouldHideControls
}
