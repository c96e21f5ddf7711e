/*
 * Wraps the dialog content in contrast, Material theme and ripple providers, then shows
 * TvExternalQrCodeDialog with the route's URL. It runs as the innermost content of the providers
 * class, so it sees the locals that class installs. It uses the same form-factor rule as
 * TvExternalLinkDialog, recomputed from the composition's context.
 */
package be.pellatix.lfvp.marketingmessages.externallink

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.LfvpContrastColorProvider
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.MaterialThemeProvider
import be.pellatix.lfvp.designsystem.TvExternalQrCodeDialog
import be.pellatix.lfvp.designsystem.defaultContrastProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

internal class TvExternalLinkDialogOnCreateViewInlinedSetContent(
    private val dialog: TvExternalLinkDialog,
) {
    /**
     * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement is an experimental
     * Material API.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        // The contrast colors are derived from the lfvpStyleDictionary value imported from the
        // design system package.
        LfvpContrastColorProvider(defaultContrastProvider(lfvpStyleDictionary)) {
            MaterialThemeProvider {
                LfvpRippleConfigurationProvider {
                    val context = LocalContext.current
                    // is_tv is checked first; only when it is false does a smallestScreenWidthDp
                    // of 600 or more give TABLET_SW600.
                    val formFactor = when {
                        context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
                        context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                        else -> FormFactorType.PHONE
                    }
                    // Minimum touch target sizes only apply outside of TV
                    CompositionLocalProvider(
                        LocalMinimumInteractiveComponentEnforcement provides (formFactor != FormFactorType.TV),
                    ) {
                        // Reading dialog.arg here triggers its lazy back-stack lookup on first
                        // composition, and dismissal closes the hosting fragment dialog.
                        TvExternalQrCodeDialog(
                            url = dialog.arg.url,
                            onDismissRequest = dialog::dismiss,
                        )
                    }
                }
            }
        }
    }
}
