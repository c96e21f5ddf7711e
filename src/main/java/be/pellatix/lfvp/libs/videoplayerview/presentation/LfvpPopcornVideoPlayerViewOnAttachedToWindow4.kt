package be.pellatix.lfvp.libs.videoplayerview.presentation

private class LfvpPopcornVideoPlayerViewOnAttachedToWindow4(
    private val playerView: LfvpPopcornVideoPlayerView,
) {

    /**
     * Suspends while the subtitle flow is collected; each emission goes to a collector bound to
     * playerView.
     */
    internal suspend operator fun invoke() {
        playerView.viewModel.subtitle.collect(LfvpPopcornVideoPlayerViewOnAttachedToWindow41(playerView = playerView))
    }
}
