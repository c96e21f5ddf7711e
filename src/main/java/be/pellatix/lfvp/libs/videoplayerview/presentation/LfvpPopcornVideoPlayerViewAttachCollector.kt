package be.pellatix.lfvp.libs.videoplayerview.presentation

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerViewAction.ShowErrorAction

internal class LfvpPopcornVideoPlayerViewAttachCollector(
    private val view: LfvpPopcornVideoPlayerView,
) {
    /**
     * Suspends while the state flow is collected and hands every emitted state to
     * handleLfvpVideoStateChanged.
     */
    suspend fun collect() {
        view.viewModel.lfvpVideoState
            .collect {
                view.handleLfvpVideoStateChanged(it)
            }
    }

    // Forwards errors from the view model to every registered listener.
    suspend fun collectPlayerAction() {
        view.viewModel.playerAction
            .collect { action ->
                when (action) {
                    is ShowErrorAction -> view.playerViewListeners.forEach { it.onLfvpError(action.error) }
                }
            }
    }

    suspend fun collectSeekThumbnails() {
        view.viewModel.seekThumbnails
            .collect {
                // The emitted thumbnails are ignored. Any emission just rebinds the controls from
                // a fresh capture of the player.
                view.lfvpControlView.bind(view.captureState(view.player))
            }
    }

    suspend fun collectChaptersViewState() {
        view.viewModel.chaptersViewState
            .collect {
                // The emitted value is ignored here too. Only the rebind from current player state
                // matters.
                view.lfvpControlView.bind(view.captureState(view.player))
            }
    }
}
