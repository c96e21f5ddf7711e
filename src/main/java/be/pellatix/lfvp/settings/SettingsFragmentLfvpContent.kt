/*
 * Builds the settings screen UI as an extension on SettingsFragment, which lets it reach the
 * fragment's viewModel and findNavController directly. SettingsScreen is nested inside
 * design-system providers for form factor, style dictionary, contrast colors, Material theme and
 * ripple, each nested inside the one before. The form factor is worked out again from the local
 * context and only decides whether minimum touch target sizes are enforced. The view model's state
 * is collected with lifecycle awareness, and the screen's callbacks are wired to view model
 * methods or to back navigation.
 */
package be.pellatix.lfvp.settings

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.settings.presentation.compose.SettingsResourceProvider
import be.pellatix.lfvp.settings.presentation.compose.SettingsScreen
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController

/**
 * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement is an experimental
 * Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsFragment.SettingsFragmentLfvpContent(dictionary: LfvpStyleDictionary) {
    FormFactorProvider {
        // The dictionary arrives from the fragment, which reads LocalLfvpStyleDictionary.current
        // when it calls this function.
        LfvpStyleDictionaryProvider(lfvpStyleDictionary = dictionary) {
            LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
                MaterialThemeProvider {
                    LfvpRippleConfigurationProvider {
                        val context = LocalContext.current
                        // This repeats the rule in the fragment's onCreateView, so both must
                        // change together. Otherwise a TV could get the focus-blocking view but
                        // still enforce touch target sizes.
                        val formFactor = when {
                            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                            else -> FormFactorType.PHONE
                        }
                        // Minimum touch target sizes are not enforced on TV.
                        CompositionLocalProvider(
                            LocalMinimumInteractiveComponentEnforcement provides (formFactor != FormFactorType.TV),
                        ) {
                            // Collection stops while the fragment's lifecycle is below STARTED.
                            // Each new state recomposes SettingsScreen with the latest value.
                            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
                            SettingsResourceProvider {
                                // The toggles are bound references to view model methods, so each
                                // check change goes straight to the view model. Back navigates up
                                // in the fragment's NavController.
                                SettingsScreen(
                                    viewState = viewState,
                                    onBackButtonClicked = { findNavController().navigateUp() },
                                    onDownloadsCheckedChange = viewModel::updateDownloadsOnWifiOnly,
                                    onTrailerSoundCheckedChange = viewModel::updateTrailerSoundSetting,
                                    onPushNotificationsCheckChanged = viewModel::updatePushNotificationsEnabled,
                                    // The view model lists no push categories, so none is toggled.
                                    onPushCategoryCheckChanged = { _, _, _ -> },
                                    modifier = Modifier,
                                    onDevelopmentOptionsRequested = viewModel::onDevelopmentOptionsRequested,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
