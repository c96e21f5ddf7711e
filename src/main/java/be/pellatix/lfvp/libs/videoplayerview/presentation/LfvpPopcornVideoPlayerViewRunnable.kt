package be.pellatix.lfvp.libs.videoplayerview.presentation

/**
 * Each run calls updateControlView with true on the view it was built for.
 */
internal class LfvpPopcornVideoPlayerViewRunnable(
    private val view: LfvpPopcornVideoPlayerView,
) : Runnable {
    override fun run() {
        view.updateControlView(true)
    }
}

/**
 * Rebinds the control view with the current state of the player.
 */
internal class LfvpPopcornVideoPlayerViewBindRunnable(
    private val view: LfvpPopcornVideoPlayerView,
) : Runnable {
    override fun run() {
        view.lfvpControlView.bind(view.captureState(view.player))
    }
}
