/*
 * Renders the QR login UI inside nested design-system providers for contrast colours, Material
 * theme and ripple configuration. It picks a form factor from device resources and uses it to
 * decide whether minimum touch targets apply. It reads the fragment's view-model state in a
 * lifecycle-aware way, showing a centred spinner while Loading and a TV onboarding scaffold around
 * the QR login screen once Loaded.
 */
package be.pellatix.lfvp.authentication.presentation.qr

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.OnboardingTvScaffold
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * Holds only the fragment; the UI is emitted by calling the instance like a function, so that call
 * must come from a composable context.
 */
class QrLoginContent(
    private val fragment: QrLoginFragment,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
            MaterialThemeProvider {
                LfvpRippleConfigurationProvider {
                    val context = LocalContext.current
                    val isTv = context.resources.getBoolean(R.bool.is_tv)
                    // The TV resource flag is checked first, so a TV with a wide screen is still
                    // TV; otherwise a smallest width of 600 dp gives TABLET_SW600 and 599 dp gives
                    // PHONE.
                    val formFactorType = when {
                        isTv -> FormFactorType.TV
                        context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                        else -> FormFactorType.PHONE
                    }
                    // Minimum touch target sizes are only enforced off TV.
                    CompositionLocalProvider(
                        LocalMinimumInteractiveComponentEnforcement provides (formFactorType != FormFactorType.TV),
                    ) {
                        // remember keeps one FocusRequester across recompositions, so the screen's
                        // focus target survives each new view state.
                        val requester = remember { FocusRequester() }
                        // Collection pauses while the lifecycle is below its active state, and
                        // each new emission recomposes this block.
                        val viewState by fragment.viewModel.viewState.collectAsStateWithLifecycle()

                        // Copying the delegated property into a local val lets the branches
                        // smart-cast to Loaded.
                        when (val state = viewState) {
                            is QrLoginViewState.Loaded -> {
                                // A Loaded state with no landing background passes null as the
                                // scaffold background.
                                OnboardingTvScaffold(
                                    background = state.landingBackground?.tv,
                                ) {
                                    QrLoginScreen(
                                        fragment = fragment,
                                        state = state,
                                        focusRequester = requester,
                                    )
                                }
                            }

                            is QrLoginViewState.Loading -> {
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.TopStart,
                                ) {
                                    // The spinner's own align(Center) overrides the Box's TopStart
                                    // default alignment.
                                    CircularProgressIndicator(
                                        modifier = Modifier.align(Alignment.Center),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
