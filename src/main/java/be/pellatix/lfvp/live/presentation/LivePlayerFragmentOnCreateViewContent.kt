package be.pellatix.lfvp.live.presentation

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.impl.utils.DelayedLoadingSpinnerBox
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.live.presentation.composable.LocalLiveResourceProvider
import be.pellatix.streamz.features.live.StreamzLiveResourceProvider

/**
 * Wraps the live player screen in the design-system theme, contrast and ripple providers, and
 * layers the loading spinner over the video player view.
 */
@Composable
fun LfvpProviders(
    fragment: LivePlayerFragment,
    videoPlayerView: LfvpPopcornVideoPlayerView,
) {
    LfvpContrastColorProvider(
        contrastProvider = defaultContrastProvider(getLfvpStyleDictionary()),
    ) {
        MaterialThemeProvider {
            LfvpRippleConfigurationProvider {
                val context = LocalContext.current
                // TV is checked first, so a TV with a smallest width of 600dp or more still counts
                // as TV. On other devices a smallest width of 600 gives TABLET_SW600 and 599 gives
                // PHONE.
                val formFactor = when {
                    context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                    context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                    else -> FormFactorType.PHONE
                }
                // Minimum touch target sizes are only enforced outside of TV.
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides (formFactor != FormFactorType.TV),
                ) {
                    CompositionLocalProvider(LocalLiveResourceProvider provides StreamzLiveResourceProvider) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            AndroidView(
                                factory = { videoPlayerView },
                                modifier = Modifier.fillMaxSize(),
                            )
                            val loadingChannels =
                                fragment.viewModel.viewState.collectAsStateWithLifecycle().value.loadingChannels
                            // Declared after the AndroidView, so the Box draws it on top of the
                            // video player.
                            DelayedLoadingSpinnerBox(
                                loadingChannels,
                                Modifier.align(Alignment.Center),
                            )
                        }
                        val videoPlayerCallerParameters =
                            fragment.viewModel.videoPlayerCallerParameters.collectAsStateWithLifecycle()
                        // Reset whenever new caller parameters arrive, so they are applied once.
                        val shouldApplyVideoPlayerCallerParameters =
                            rememberSaveable(videoPlayerCallerParameters.value) { mutableStateOf(true) }
                        // The cast throws if the hosting view is not a ViewGroup.
                        val parentView = LocalView.current as ViewGroup
                        // SideEffect runs after every successful recomposition. The flag keeps the
                        // parameters from being applied again on each pass.
                        SideEffect {
                            if (shouldApplyVideoPlayerCallerParameters.value) {
                                // While the parameters are null, the flag stays true and nothing
                                // is applied.
                                videoPlayerCallerParameters.value?.let { parameters ->
                                    videoPlayerView.applyCallerParameters(parameters, parentView)
                                    shouldApplyVideoPlayerCallerParameters.value = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
