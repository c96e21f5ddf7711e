/*
 * Wraps content in the contrast color, Material theme and ripple configuration providers. It then
 * picks a form factor from resources and turns off minimum touch target enforcement on TV before
 * drawing the view's content.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun LfvpThemeProviders(
    view: LfvpComposeView,
) {
    LfvpContrastColorProvider(
        colors = defaultContrastProvider(dictionary = lfvpStyleDictionary),
    ) {
        MaterialThemeProvider {
            // Needs to be wrapped, to customize designSystemRipple per
            // composable.
            LfvpRippleConfigurationProvider {
                val context = LocalContext.current
                // TV is checked first, so a TV with a wide screen still counts as TV. Otherwise a
                // smallest width of 600dp or more, such as 600 or 720, means tablet, and 599 or
                // less means phone.
                val formFactorType = when {
                    context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                    context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                    else -> FormFactorType.PHONE
                }
                // The minimum touch target size is not enforced on TV.
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides (formFactorType != FormFactorType.TV),
                ) {
                    // The view's own Content is called here, so the subclass content ends up
                    // inside every provider above.
                    view.Content(
                        Modifier.semantics {
                            view.initialFocus = true
                        }
                    )
                }
            }
        }
    }
}
