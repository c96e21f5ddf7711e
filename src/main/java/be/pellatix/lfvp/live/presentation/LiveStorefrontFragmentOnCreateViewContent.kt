/*
 * Renders the live storefront in Compose: the entry point supplies StreamzLiveResourceProvider
 * through LocalLiveResourceProvider, then the content collects the view model's view state and
 * player caller parameters. The screen gets the state, the shared player view and the view model's
 * channel callbacks, while a side effect loads each new set of caller parameters into the player
 * view.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.presentation.composable.LiveStorefrontScreen
import be.pellatix.lfvp.live.presentation.composable.LiveCompositionLocalKt.LocalLiveResourceProvider
import be.pellatix.streamz.features.live.StreamzLiveResourceProvider

// The design-system providers come from setContent(fragment); this adds the live resources.
@Composable
internal fun LiveStorefrontFragmentContent(
    viewModel: LiveViewModel,
    videoPlayerView: LfvpPopcornVideoPlayerView,
) {
    CompositionLocalProvider(LocalLiveResourceProvider provides StreamzLiveResourceProvider) {
        LiveStorefrontContent(viewModel, videoPlayerView)
    }
}

@Composable
private fun LiveStorefrontContent(
    viewModel: LiveViewModel,
    videoPlayerView: LfvpPopcornVideoPlayerView,
) {
    // Collection follows the lifecycle, so updates stop while the host is below STARTED.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    LiveStorefrontScreen(
        viewState,
        videoPlayerView,
        viewModel::playChannel,
        viewModel::onChannelClicked,
        Modifier.fillMaxSize(),
    )

    val videoPlayerCallerParameters by viewModel.videoPlayerCallerParameters.collectAsStateWithLifecycle()
    // Reset whenever new caller parameters arrive, so they are applied to the player once
    var shouldApplyVideoPlayerCallerParameters by rememberSaveable(videoPlayerCallerParameters) {
        mutableStateOf(true)
    }
    // SideEffect runs after every successful recomposition, so the flag keeps load from repeating
    // for the same parameters.
    SideEffect {
        if (shouldApplyVideoPlayerCallerParameters) {
            // A null value skips loading, yet the flag is still cleared, so a later non-null value
            // is needed to load.
            videoPlayerCallerParameters?.let { videoPlayerView.load(it) }
            shouldApplyVideoPlayerCallerParameters = false
        }
    }
}
