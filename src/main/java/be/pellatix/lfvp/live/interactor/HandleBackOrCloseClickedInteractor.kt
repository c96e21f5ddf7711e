package be.pellatix.lfvp.live.interactor

/**
 * A back or close click leaves fullscreen first, then hides visible controls in the player, and
 * only otherwise navigates up.
 */
class HandleBackOrCloseClickedInteractor {

    operator fun invoke(fullscreen: Boolean, isShowingControls: Boolean, hideControlsFirst: Boolean): Result = when {
        fullscreen && !hideControlsFirst -> Result.ExitFullscreen
        isShowingControls && hideControlsFirst -> Result.HideControls
        else -> Result.NavigateUp
    }

    /**
     * Outcome of a back or close click: navigate up, hide the player controls, or leave fullscreen.
     */
    enum class Result {
        NavigateUp,
        HideControls,
        ExitFullscreen,
    }
}
