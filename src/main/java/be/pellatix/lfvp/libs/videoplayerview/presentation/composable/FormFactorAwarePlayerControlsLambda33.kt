/*
 * Serves two callbacks by classId: with 0 it builds the dispose result for a DisposableEffect,
 * otherwise it takes a tap Offset and reports a controls click.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`

final class FormFactorAwarePlayerControlsLambda33(
    private val controller: PlayerControlsController,
    private val classId: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        return when (classId) {
            0 -> {
                p1 as DisposableEffectScope
                // Dispose result bound to the controller
                return `AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`(16, controller)
            }

            else -> {
                // Only the argument's type is checked, so where the tap lands makes no difference.
                p1 as Offset
                controller.onControlsClicked()
                Unit
            }
        }
    }
}
