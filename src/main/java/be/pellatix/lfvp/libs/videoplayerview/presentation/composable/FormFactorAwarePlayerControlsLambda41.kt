/*
 * Places the row of legal icons with an animated top padding and a start padding taken from
 * resolve. The top padding target comes from the flags and config, and animateDpAsState moves
 * toward it so changes slide instead of jumping.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.`SwitchKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.libs.player.di.DefaultPlayerModuleLambda3
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

final class FormFactorAwarePlayerControlsLambda41(
    private val useFixedTopPadding: Boolean,
    private val topBarShown: Boolean,
    private val config: ControlConfig,
    private val topPadding: Float,
    private val startPadding: Float,
    private val state: PlayerState,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Fixed mode wins at 24 dp; otherwise, with topPadding 16 and a shown top bar that has a
        // close button, the target is 56 + 16 = 72 dp, and it is 16 dp without the button or the
        // bar.
        val f = if (useFixedTopPadding) {
            24f
        } else if (topBarShown) {
            // Leave room for the close button
            if (config.buttonConfig.showCloseButton) {
                56 + topPadding
            } else {
                topPadding
            }
        } else {
            topPadding
        }
        val animateDpAsState = animateDpAsState(
            Dp(f),
            null,
            "Legal icons top padding",
            composer,
            384,
            10,
        )
        // The first function is rebuilt only when startPadding changes, and the second is created
        // once and kept; their slots are read in this fixed order on each composition.
        val invalid: Boolean = composer.changed(startPadding)
        var function: Any? = composer.rememberedValue()
        if (invalid || function == Composer.Companion.Empty) {
            function = `SwitchKt$$ExternalSyntheticLambda1`(2, startPadding)
            composer.updateRememberedValue(function)
        }
        var function1: Any? = composer.rememberedValue()
        if (function1 == Composer.Companion.Empty) {
            function1 = DefaultPlayerModuleLambda3(21)
            composer.updateRememberedValue(function1)
        }
        // The Dp from resolve is unwrapped to a Float and then rewrapped as the row's start
        // padding.
        val value = (resolve(function as Function0<*>, null, null, function1 as Function0<*>, composer, 6) as Dp).value
        val legalIcons = state.legalIcons
        val value1 = (animateDpAsState.value as Dp).value
        LegalIconsRow(
            legalIcons,
            Modifier.padding(
                start = Dp(value),
                top = Dp(value1),
            ),
            composer,
            0,
        )
    }
}
