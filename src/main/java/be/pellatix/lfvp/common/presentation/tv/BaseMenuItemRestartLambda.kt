/*
 * Re-runs the BaseMenuItem composable with the arguments captured at construction when Compose
 * calls this Function2 with a composer, so that scope can be recomposed on its own. The second
 * argument is ignored and Unit is returned.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.Text

import kotlinx.datetime.BaseMenuItem

class BaseMenuItemRestartLambda(
    private val presentation: Text,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSourceImpl,
    private val onClick: Function0<Unit>,
    private val content: ComposableLambdaImpl,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, p2: Any?): Any? {
        // Setting bit 0 of the changed mask before updateChangedFlags marks the call as forced, so
        // the rerun is not skipped as unchanged.
        BaseMenuItem(
            presentation,
            selected,
            enabled,
            modifier,
            interactionSource,
            onClick,
            content,
            composer as ComposerImpl,
            updateChangedFlags(changed or 1),
        )

        return Unit
    }
}
