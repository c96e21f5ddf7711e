/*
 * Lays out the player screen in a black full-size box: the Android player view, scaled and moved
 * by animated graphics-layer values, and, while state.recoInPlayer is set, the recommendation
 * overlay above it. The overlay's tinyPlayer slot holds an empty 16:9 box; each time that box is
 * laid out, its centre's offset from the screen centre and its size as a fraction of the screen
 * are written to scaleState. ScalablePlayer reads that config and animates the real player onto
 * the box whenever isPlayerFullscreen is false, and back to full size when it is true.
 */
package be.pellatix.lfvp.videoplayer.presentation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecoInPlayer
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState

/**
 * The player screen: the player, shrunk towards its tiny-player place while a recommendation is
 * shown. The recommendation callbacks belong to the overlay shown while state.recoInPlayer is set.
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
    // The black background fills the area the scaled-down player no longer covers.
    Box(modifier = modifier.fillMaxSize().background(Color.Black)) {
        // Starts at PlayerScaleConfig.DEFAULT; the recommendation overlay sets the tiny player's place.
        val scaleState = remember { mutableStateOf(PlayerScaleConfig.DEFAULT) }
        // Composed first, so the overlay, composed after it in the same Box, is drawn on top of
        // it.
        ScalablePlayer(
            isFullscreen = state.isPlayerFullscreen,
            view = videoPlayerView,
            config = scaleState.value,
            onClick = onClickTinyPlayerClicked,
        )
        // The overlay's tiny-player click and the scaled player's own click both go to
        // onClickTinyPlayerClicked, so either reacts the same way.
        state.recoInPlayer?.let { recoInPlayer ->
            RecoInPlayer(
                state = recoInPlayer,
                playerExpanded = state.isPlayerFullscreen,
                onClose = onCloseClicked,
                onPlayClicked = onPlayCurrentRecommendationClicked,
                onCountdownFinished = onPlayCurrentRecommendationCountDownFinished,
                onAddToMyList = onCurrentRecommendationMyListClicked,
                onOpenDetailPage = onCurrentRecommendationInfoClicked,
                onTinyPlayerClicked = onClickTinyPlayerClicked,
                tinyPlayer = {
                    // The player itself stays below; this place sets where it shrinks to.
                    Box(
                        Modifier
                            .height(resolve({ 90.dp }, { 120.dp }, null, { 160.dp }))
                            .aspectRatio(16f / 9f)
                            .onGloballyPositioned { coordinates ->
                                val screen = coordinates.findRootCoordinates().size
                                // Translation is measured from the screen centre because the
                                // graphics layer scales about the view's centre by default.
                                // Example on a 1920 by 1080 root: a 160 by 90 box at (1600, 900)
                                // gives translation (1600 + 80 - 960, 900 + 45 - 540) = (720, 405)
                                // and scales 160 / 1920 and 90 / 1080, both about 0.083.
                                val position = coordinates.positionInRoot()
                                val size = coordinates.size
                                // Writing the state hands ScalablePlayer the new config, so the
                                // player follows the slot whenever it moves or resizes.
                                scaleState.value = PlayerScaleConfig(
                                    position.x + size.width / 2f - screen.width / 2f,
                                    position.y + size.height / 2f - screen.height / 2f,
                                    size.width / screen.width.toFloat(),
                                    size.height / screen.height.toFloat(),
                                )
                            },
                    )
                },
            )
        }
    }
}

/**
 * Hosts the given Android view through AndroidView and animates its scale and translation between
 * the untransformed view in fullscreen and the config's targets otherwise.
 */
@Composable
private fun ScalablePlayer(
    isFullscreen: Boolean,
    view: LfvpPopcornVideoPlayerView,
    config: PlayerScaleConfig,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Returning to fullscreen snaps: a 1 ms tween that starts only after a 300 ms delay. Shrinking
    // animates over 300 ms with no delay.
    val spec = if (isFullscreen) tween<Float>(1, 300) else tween(300)
    // The four animations share one spec, so scale and translation start and end together; in
    // fullscreen the targets are scale 1 and translation 0, the untransformed view.
    val scaleX by animateFloatAsState(if (isFullscreen) 1f else config.targetScaleX, spec, label = "ScaleX")
    val scaleY by animateFloatAsState(if (isFullscreen) 1f else config.targetScaleY, spec, label = "ScaleY")
    val translationX by animateFloatAsState(if (isFullscreen) 0f else config.targetTranslationX, spec, label = "TranslationX")
    val translationY by animateFloatAsState(if (isFullscreen) 0f else config.targetTranslationY, spec, label = "TranslationY")
    // The transformation is applied on the graphics layer, so the view keeps its full-screen
    // layout size and is only drawn scaled and moved.
    val playerModifier = modifier.graphicsLayer {
        this.scaleX = scaleX
        this.scaleY = scaleY
        this.translationX = translationX
        this.translationY = translationY
    }
    // The factory returns the one view passed in, so the same player view instance is placed here
    // rather than a new one being created.
    AndroidView(
        factory = { view },
        // Only the scaled-down player reacts to clicks
        modifier = if (isFullscreen) playerModifier else playerModifier.clickable(onClick = onClick),
    )
}
