/*
 * Builds the Compose UI of the video player screen for a fragment, using that fragment's view
 * model and a given player view. The entry point wraps the screen in a composition local that
 * supplies the player resources. The screen then collects the view model state and passes it to
 * LfvpVideoPlayerScreen, whose callbacks go to the view model or the fragment. After composition,
 * side effects load the current asset into the player view once per asset and copy the state's
 * focus rule onto the host view.
 */
package be.pellatix.lfvp.videoplayer.presentation

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.keepScreenOn
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.videoplayer.recommendations.view.LocalVideoPlayerResourceProvider
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerResourceProvider

internal class LfvpVideoPlayerFragmentContent(
    private val fragment: LfvpVideoPlayerFragment, private val videoPlayerView: LfvpPopcornVideoPlayerView
) {

    // The design-system providers come from setContent(fragment); this adds the player's resources.
    @Composable
    operator fun invoke() {
        resourceProviderContent(fragment, videoPlayerView)
    }

    @Composable
    @Suppress("LongMethod") // This is just the main composable for the whole screen
    private fun content(fragment: LfvpVideoPlayerFragment, videoPlayerView: LfvpPopcornVideoPlayerView) = fragment.run {
        with(viewModel) {

            // collectAsStateWithLifecycle stops collecting while the fragment's lifecycle is below
            // STARTED, so the screen only reacts to state while visible.
            val state by viewModel.state.collectAsStateWithLifecycle()

            LfvpVideoPlayerScreen(
                state = state,
                videoPlayerView = videoPlayerView,
                modifier = Modifier
                    // A key press counts as a user interaction and is not consumed.
                    .onKeyEvent { onUserInteracted(); false }
                    .keepScreenOn(),
                onCloseClicked = remember(fragment) {
                    {
                        onCloseClicked()
                    }
                },
                onPlayCurrentRecommendationClicked = remember(viewModel) {
                    { it -> transitionToPlayableFromReco(it.recommendation) }
                },
                onPlayCurrentRecommendationCountDownFinished = remember(viewModel) {
                    { it -> transitionToPlayableFromReco(it.recommendation) }
                },
                onCurrentRecommendationMyListClicked = remember(viewModel) {
                    { it -> toggleMyList(it.recommendation) }
                },
                onCurrentRecommendationInfoClicked = remember(viewModel) {
                    { it -> openDetail(it.recommendation) }
                },
                onClickTinyPlayerClicked = remember(viewModel) {
                    { onTinyPlayerClicked() }
                },
            )

            val currentPlayableAsset = state.currentPlayableAsset
            // The flag is keyed by the asset and saved across recreation. For example, asset A
            // loads and the flag becomes false. After a rotation the restored false stops a
            // reload. When the state moves to asset B, the key changes and a fresh true triggers
            // loading B.
            val shouldLoadVideo = rememberSaveable(currentPlayableAsset) { mutableStateOf(true) }
            // The load runs only after the composition is applied, not while composing.
            SideEffect {
                if (shouldLoadVideo.value) {
                    // Only the asset id, start position and image URL come from the current asset.
                    videoPlayerView.load(
                        args.copy(
                            asset = LfvpVideoPlayerCallerParameters.Asset.ById(currentPlayableAsset.id),
                            startPositionSeconds = currentPlayableAsset.startPositionSeconds,
                            imageUrl = currentPlayableAsset.imageUrl,
                        ),
                    )
                    // Clearing the flag keeps later recompositions of the same asset from
                    // restarting playback.
                    shouldLoadVideo.value = false
                }
            }

            // LocalView is the view hosting this composition, and the cast requires it to be a
            // ViewGroup.
            val currentGroup = LocalView.current as ViewGroup
            // Runs after every recomposition, so the host group follows the current state.
            SideEffect { currentGroup.descendantFocusability = state.descendantFocusability }
        }
    }

    @Composable
    private fun resourceProviderContent(fragment: LfvpVideoPlayerFragment, videoPlayerView: LfvpPopcornVideoPlayerView) {
        // Any read of LocalVideoPlayerResourceProvider inside the screen gets
        // StreamzVideoPlayerResourceProvider.
        CompositionLocalProvider(
            LocalVideoPlayerResourceProvider provides StreamzVideoPlayerResourceProvider,
            content = {
                content(fragment, videoPlayerView)
            },
        )
    }
}
