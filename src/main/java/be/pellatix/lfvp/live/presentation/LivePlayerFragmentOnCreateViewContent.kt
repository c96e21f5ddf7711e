/*
 * Shows a full-screen video player view inside Compose, with a delayed loading spinner in the
 * centre and an optional channel picker at the bottom. Two view-model flows drive it, both
 * collected with lifecycle awareness: the view state, whose loadingChannels feeds the spinner, and
 * the caller parameters, which are loaded into the player. A SideEffect does the loading, and a
 * saveable flag keyed on the parameters stops the same parameters from being loaded again on every
 * recomposition.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.lfvp.uicomponents.utils.DelayedLoadingSpinnerBox
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.presentation.composable.LiveCompositionLocalKt.LocalLiveResourceProvider
import be.pellatix.streamz.features.live.StreamzLiveResourceProvider

/**
 * The live player screen: the video player view with the loading spinner layered over it. The
 * design-system providers come from setContent(fragment); this adds the live resources.
 */
@Composable
internal fun LfvpProviders(
    fragment: LivePlayerFragment,
    videoPlayerView: LfvpPopcornVideoPlayerView,
    channelPicker: LiveChannelSwimlanePlayerUiPlugin? = null,
) {
    CompositionLocalProvider(LocalLiveResourceProvider provides StreamzLiveResourceProvider) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The factory hands back the player view that was passed in rather than building a new
            // one, so the view shown here is the same object that load is called on below.
            AndroidView(
                factory = { videoPlayerView },
                modifier = Modifier.fillMaxSize(),
            )
            // Reading .value here makes this Box recompose whenever the view state emits.
            val loadingChannels =
                fragment.viewModel.viewState.collectAsStateWithLifecycle().value.loadingChannels
            DelayedLoadingSpinnerBox(
                loadingChannels,
                Modifier.align(Alignment.Center),
            )
            // On TV the channel picker sits at the bottom, over the player.
            channelPicker?.let { Box(Modifier.align(Alignment.BottomStart).padding(bottom = 48.dp)) { it.Render() } }
        }
        val videoPlayerCallerParameters =
            fragment.viewModel.videoPlayerCallerParameters.collectAsStateWithLifecycle()
        // Reset whenever new caller parameters arrive, so they are applied once.
        val shouldApplyVideoPlayerCallerParameters =
            rememberSaveable(videoPlayerCallerParameters.value) { mutableStateOf(true) }
        // SideEffect runs after every successful composition, so the flag is the only thing that
        // keeps load from running each time.
        SideEffect {
            if (shouldApplyVideoPlayerCallerParameters.value) {
                // Null parameters load nothing and leave the flag true, so a later non-null value
                // still gets loaded.
                videoPlayerCallerParameters.value?.let { parameters ->
                    videoPlayerView.load(parameters)
                    shouldApplyVideoPlayerCallerParameters.value = false
                }
            }
        }
    }
}
