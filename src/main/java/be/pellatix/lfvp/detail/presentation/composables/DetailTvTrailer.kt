package be.pellatix.lfvp.detail.presentation.composables

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerController
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerDependencies
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.libs.player.PlayerImpl

/**
 * The TV detail page's background trailer: once the page shows without a pane, the controller
 * loads the title's trailer and plays it behind the page; leaving the page tears it down. Returns
 * the page's modifier: a key press counts as an interaction, and the page fades out while the user
 * is idle.
 */
@Composable
internal fun detailTvTrailer(tv: DetailViewState.Content.Tv, trailerDependencies: DetailTvTrailerDependencies): Modifier {
    val coroutineScope = rememberCoroutineScope()
    val trailerController =
        remember { DetailTvTrailerController(coroutineScope, trailerDependencies.playerFactory) }
    val trailerState by trailerController.state.collectAsStateWithLifecycle()
    val animationState = remember(trailerState, tv.selectedPane) {
        DetailAnimationState(trailerState, tv.selectedPane)
    }

    val player = trailerState.player
    if (player != null && !animationState.shouldShowBackgroundImage) {
        TrailerPlayer(player = player)
    }

    // Reruns when either the trailer id or the pane changes, and on first composition.
    LaunchedEffect(tv.trailerId, tv.selectedPane) {
        tv.trailerId?.let { trailerController.onScreenShown(it, tv.selectedPane) }
    }
    DisposableEffect(Unit) {
        // Leaving the page stops the trailer and frees its player.
        onDispose { trailerController.onNavigation() }
    }
    // While the user is idle, back only counts as activity, without leaving.
    BackHandler(enabled = trailerState.isUserIdle) {
        trailerController.onUiInteraction()
    }

    val hideControls = animationState.shouldHideControls
    return Modifier
        .onPreviewKeyEvent {
            if (trailerState.shouldListenForUiInteractions) trailerController.onUiInteraction()
            false
        }
        .graphicsLayer { alpha = if (hideControls) 0f else 1f }
}

@Composable
internal fun TrailerPlayer(player: PlayerImpl) {
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                useController = false
                // If there is no subtitle view, padding and styling are skipped.
                subtitleView?.apply {
                    // 8 dp converted to whole pixels. At density 2.75 that is 22.
                    val sidePadding = (8 * resources.displayMetrics.density).toInt()

                    setPadding(sidePadding, sidePadding, sidePadding, sidePadding)
                    // Embedded cue styles are ignored, and subtitles are kept away from accessibility
                    // services.
                    setApplyEmbeddedStyles(false)
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { it.player = player.player.exo },
        onRelease = { it.player = null },
    )
}
