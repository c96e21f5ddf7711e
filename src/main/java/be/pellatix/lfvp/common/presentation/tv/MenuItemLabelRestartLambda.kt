/*
 * Re-runs MenuItemLabel with the captured label, selection, interaction source and enabled flag
 * when Compose calls it with a composer; the second argument is ignored.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags

import be.pellatix.lfvp.designsystem.Text

import kotlinx.datetime.MenuItemLabel

class MenuItemLabelRestartLambda(
    private val presentation: Text,
    private val selected: Boolean,
    private val interactionSource: MutableInteractionSourceImpl,
    private val enabled: Boolean,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, p2: Any?): Any? {
        // Adding 1 to changed sets bit 0, so the rerun counts as forced and is not skipped.
        MenuItemLabel(
            presentation,
            selected,
            interactionSource,
            enabled,
            composer as ComposerImpl,
            updateChangedFlags(changed or 1),
        )
        return Unit
    }
}
