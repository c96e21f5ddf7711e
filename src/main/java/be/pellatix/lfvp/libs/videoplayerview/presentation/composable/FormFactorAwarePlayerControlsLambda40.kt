/*
 * Draws the mobile top bar inside animated visibility, passing it close and cast callbacks bound
 * to the controller. Each callback sits in its own remembered slot, so the two remember blocks
 * must run in this order on every composition.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

final class FormFactorAwarePlayerControlsLambda40(
    private val config: ControlConfig,
    private val state: PlayerState,
    private val topPadding: Float,
    private val bottomPadding: Float,
    private val controller: PlayerControlsController,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The close callback is rebuilt only when the controller changes or the slot is still
        // empty; otherwise the stored one is reused.
        var invalid: Boolean = composer.changed(controller)
        var rememberedValue: Any? = composer.rememberedValue()
        if (invalid || rememberedValue == Composer.Companion.Empty) {
                rememberedValue = controller::onCloseClicked
                composer.updateRememberedValue(rememberedValue)
        }
        val onCloseClicked: Function0<Unit> = rememberedValue as Function0<Unit>
        invalid = composer.changed(controller)
        rememberedValue = composer.rememberedValue()
        if (invalid || rememberedValue == Composer.Companion.Empty) {
                // This second slot is checked against the controller on its own, and its value
                // goes straight to MobileTopBar as the cast callback.
                rememberedValue = controller::onCastClicked
                composer.updateRememberedValue(rememberedValue)
        }
        MobileTopBar(
            config,
            state,
            topPadding,
            bottomPadding,
            onCloseClicked,
            rememberedValue as Function0<Unit>,
            composer,
            64,
        )
    }
}
