package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState

/**
 * The player screen: the player view over a black background. The recommendation callbacks
 * belong to the overlay shown while state.recoInPlayer is set.
 */
@Composable
internal fun LfvpVideoPlayerScreen(
    state: LfvpPlayerViewState,
    videoPlayerView: LfvpPopcornVideoPlayerView,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
    onPlayCurrentRecommendationClicked: (RecommendationViewState) -> Unit,
    onPlayCurrentRecommendationCountDownFinished: (RecommendationViewState) -> Unit,
    onCurrentRecommendationMyListClicked: (RecommendationViewState) -> Unit,
    onCurrentRecommendationInfoClicked: (RecommendationViewState) -> Unit,
    onClickTinyPlayerClicked: () -> Unit,
) {
    Box(modifier = modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
            factory = { videoPlayerView },
            modifier = Modifier.fillMaxSize(),
            // Player controls are off while a recommendation is shown.
            update = { it.isEnabled = state.shouldEnablePlayerControls },
        )
        // TODO: the recommendation overlay (RecoInPlayer) goes here once recommendations/view is in the build.
    }
}
