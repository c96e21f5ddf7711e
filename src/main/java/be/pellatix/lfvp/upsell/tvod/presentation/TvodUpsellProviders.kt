/*
 * Innermost layer of the provider chain. It adds contrast colours, the Material theme, ripple
 * settings and touch-target enforcement, then draws TvodUpsellScreen. The text comes from the
 * fragment's arg and the my-list flag from the view model's state; the two actions go to the view
 * model and the nav controller.
 */
package be.pellatix.lfvp.upsell.tvod.presentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.upsell.presentation.composable.TvodUpsellScreen

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun TvodUpsellProviders(
    fragment: TvodUpsellFragment,
) {
    // This uses the design system's top-level lfvpStyleDictionary, not a parameter of this
    // function.
    LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
        MaterialThemeProvider {
            LfvpRippleConfigurationProvider {
                // This is the same form-factor test as in the fragment's onCreateView; only TV
                // gives true.
                val isTv = with(LocalContext.current) {
                    when {
                        resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                        resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                        else -> FormFactorType.PHONE
                    } == FormFactorType.TV
                }

                // Touch target enforcement is only needed off TV
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides !isTv
                ) {
                    // remember keeps the first arg across recompositions, so the back-stack lookup
                    // runs once while this stays in composition.
                    val arg = remember { fragment.arg }
                    // The state is collected only while the lifecycle is at least STARTED, and
                    // each new value recomposes the screen with the current isAddedToMyList.
                    val viewState = fragment.viewModel.viewState.collectAsStateWithLifecycle()
                    val viewModel = fragment.viewModel
                    val navController = fragment.findNavController()
                    // Arguments are passed by position: title, nudge description, asset title,
                    // my-list flag, url, modifier, my-list click and close. Close pops the back
                    // stack.
                    TvodUpsellScreen(
                        arg.title,
                        stringResource(R.string.tvod_upsell_nudge_description),
                        arg.assetTitle,
                        viewState.value.isAddedToMyList,
                        arg.url,
                        Modifier,
                        viewModel::onMyListButtonClicked,
                        { navController.popBackStack() },
                    )
                }
            }
        }
    }
}
