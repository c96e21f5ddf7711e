package be.pellatix.lfvp.videoplayer.presentation

import android.view.ViewGroup
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.keepScreenOn
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.videoplayer.recommendations.view.LocalVideoPlayerResourceProvider
import be.pellatix.streamz.features.videoplayer.StreamzVideoPlayerResourceProvider

internal class LfvpVideoPlayerFragmentContent(
    private val fragment: LfvpVideoPlayerFragment, private val videoPlayerView: LfvpPopcornVideoPlayerView
) {

    // Wraps the screen in the design system providers, outermost first
    @Composable
    operator fun invoke() {
        // Provider chain: contrast, material theme, ripple, minimum interactive size, resource
        // provider, then the screen.
        contrastContent(fragment, videoPlayerView)
    }

    @Composable
    @Suppress("LongMethod") // This is just the main composable for the whole screen
    private fun content(fragment: LfvpVideoPlayerFragment, videoPlayerView: LfvpPopcornVideoPlayerView) = fragment.run {
        with(viewModel) {

            val state by viewModel.state.collectAsStateWithLifecycle()

            LfvpVideoPlayerScreen(
                state = state,
                videoPlayerView = videoPlayerView,
                modifier = Modifier
                    .onKeyEvent { onKeyEvent(it) }
                    .composed {
                        // The composed block runs during composition, so onFocus() is called there
                        // and a no-op Modifier is returned.
                        onFocus()
                        Modifier
                    }
                    .keepScreenOn(),
                onCloseClicked = remember(fragment) {
                    {
                        close()
                    }
                },
                onPlayCurrentRecommendationClicked = remember(viewModel) {
                    { it -> onCurrentRecommendationPlayClicked(it) }
                },
                onPlayCurrentRecommendationCountDownFinished = remember(viewModel) {
                    { it -> onCurrentRecommendationPlayCountDownFinished(it) }
                },
                onCurrentRecommendationMyListClicked = remember(viewModel) {
                    { it -> onCurrentRecommendationMyListButtonClicked(it) }
                },
                onCurrentRecommendationInfoClicked = remember(viewModel) {
                    { it -> onCurrentRecommendationMoreInfoClicked(it) }
                },
                onClickTinyPlayerClicked = remember(viewModel) {
                    { onTinyPlayerClicked() }
                },
            )

            val currentPlayableAsset = state.currentPlayableAsset
            // Keyed on the current asset, so the flag starts again at true whenever the asset
            // changes, while surviving configuration changes for the same asset.
            val shouldLoadVideo = rememberSaveable(currentPlayableAsset) { mutableStateOf(true) }
            // SideEffect runs after every successful recomposition, not only when the asset
            // changes, so the flag is what tells a new asset from a repeat call.
            SideEffect { onPlayableAssetChanged(shouldLoadVideo, videoPlayerView, currentPlayableAsset) }

            // Throws ClassCastException if the hosting view is not a ViewGroup.
            val currentGroup = LocalView.current as ViewGroup
            // Runs after every recomposition, so the player view is checked against the current
            // state and host group each time.
            SideEffect { onViewGroupChanged(videoPlayerView, state, currentGroup) }
        }
    }

    @Composable
    private fun resourceProviderContent(fragment: LfvpVideoPlayerFragment, videoPlayerView: LfvpPopcornVideoPlayerView) {
        CompositionLocalProvider(
            LocalVideoPlayerResourceProvider provides StreamzVideoPlayerResourceProvider,
            content = {
                content(fragment, videoPlayerView)
            },
        )
    }

    @Composable
    private fun minimumInteractiveSizeContent(fragment: LfvpVideoPlayerFragment, videoPlayerView: LfvpPopcornVideoPlayerView) {
        val context = LocalContext.current
        val isTvDevice = context.resources.getBoolean(R.bool.is_tv)
        val formFactorType = if (isTvDevice) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides (formFactorType != FormFactorType.TV),
            content = {
                resourceProviderContent(fragment, videoPlayerView)
            },
        )
    }

    @Composable
    private fun rippleContent(fragment: LfvpVideoPlayerFragment, videoPlayerView: LfvpPopcornVideoPlayerView) {
        LfvpRippleConfigurationProvider(
            content = {
                minimumInteractiveSizeContent(fragment, videoPlayerView)
            },
        )
    }

    @Composable
    private fun materialThemeContent(fragment: LfvpVideoPlayerFragment, videoPlayerView: LfvpPopcornVideoPlayerView) {
        MaterialThemeProvider(
            content = {
                rippleContent(fragment, videoPlayerView)
            },
        )
    }

    @Composable
    private fun contrastContent(fragment: LfvpVideoPlayerFragment, videoPlayerView: LfvpPopcornVideoPlayerView) {
        LfvpContrastColorProvider(
            contrastColorProvider = lfvpStyleDictionary.defaultContrastProvider(),
            content = {
                materialThemeContent(fragment, videoPlayerView)
            },
        )
    }
}
