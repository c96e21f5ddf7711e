package be.pellatix.lfvp.live.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.presentation.composable.LiveStorefrontScreen
import be.pellatix.lfvp.live.presentation.composable.LocalLiveResourceProvider
import be.pellatix.streamz.features.live.StreamzLiveResourceProvider

// Design system providers wrapped around the live storefront screen
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun LiveStorefrontFragmentContent(
    viewModel: LiveViewModel,
    videoPlayerView: LfvpPopcornVideoPlayerView,
) {
    LfvpContrastColorProvider(defaultContrastProvider(LfvpStyleDictionary)) {
        MaterialThemeProvider {
            LfvpRippleConfigurationProvider {
                val context = LocalContext.current
                val formFactorType = when {
                    // The TV check comes first, so a TV with a smallest width of 600dp or more is
                    // still treated as TV, not tablet.
                    context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                    // Smallest width ignores orientation, so rotating a device does not switch it
                    // between phone and tablet.
                    context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                    else -> FormFactorType.PHONE
                }
                // Minimum touch target sizes are not enforced on TV
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides (formFactorType != FormFactorType.TV)
                ) {
                    CompositionLocalProvider(LocalLiveResourceProvider provides StreamzLiveResourceProvider) {
                        LiveStorefrontContent(viewModel, videoPlayerView)
                    }
                }
            }
        }
    }
}

@Composable
private fun LiveStorefrontContent(
    viewModel: LiveViewModel,
    videoPlayerView: LfvpPopcornVideoPlayerView,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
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
    // SideEffect runs after every successful recomposition, so the flag is what limits
    // setCallerParameters to one call per distinct parameters value rather than one per frame.
    SideEffect {
        if (shouldApplyVideoPlayerCallerParameters) {
            // A null value skips the call but still clears the flag, so nothing is applied until a
            // new non-null value resets it.
            videoPlayerCallerParameters?.let { videoPlayerView.setCallerParameters(it) }
            shouldApplyVideoPlayerCallerParameters = false
        }
    }
}
