/*
 * Re-runs one of two menu item composables when Compose calls it with a composer:
 * IconAndLabelMenuItem for an IconAndLabel item, or Objects.SelectableButton for an
 * Operation.State. The primary constructor is private and reached only through the two public
 * constructors, which fix classId at 0 or 1, so invoke's when only ever sees those values. The
 * second argument to invoke is ignored, and Unit is returned.
 */
package be.pellatix.lfvp.common.presentation.tv

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.work.Operation

import com.google.common.base.Objects

import kotlinx.datetime.IconAndLabelMenuItem

class MenuItemRestartLambda private constructor(
    private val classId: Int,
    private val item: Any?,
    private val modifier: Modifier,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSourceImpl,
    private val onClick: Function0<Unit>,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the IconAndLabel variant. Its changed value is stored and rerun with bit 0 set.
     */
    constructor(
        label: TvMenuView.MenuItem.IconAndLabel,
        modifier: Modifier,
        selected: Boolean,
        enabled: Boolean,
        interactionSource: MutableInteractionSourceImpl,
        onClick: Function0<Unit>,
        changed: Int
    ) : this(
        classId = 0, // classId = 0 -> IconAndLabel
        item = label,
        modifier = modifier,
        selected = selected,
        enabled = enabled,
        interactionSource = interactionSource,
        onClick = onClick,
        changed = changed
    )

    /**
     * Builds the State variant. Here selected comes before modifier, and the value kept as changed
     * is changed1.
     */
    constructor(
        state: Operation.State,
        selected: Boolean,
        modifier: Modifier,
        enabled: Boolean,
        interactionSource: MutableInteractionSourceImpl,
        onClick: Function0<Unit>,
        changed: Int,
        changed1: Int
    ) : this(
        classId = 1, // classId = 1 -> State
        item = state,
        modifier = modifier,
        selected = selected,
        enabled = enabled,
        interactionSource = interactionSource,
        onClick = onClick,
        changed = changed1
    )

    override fun invoke(composer: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                IconAndLabelMenuItem(
                    item as TvMenuView.MenuItem.IconAndLabel,
                    modifier,
                    selected,
                    enabled,
                    interactionSource,
                    onClick,
                    composer as ComposerImpl,
                    updateChangedFlags(changed or 1),
                )
            }
            else -> {
                // This path passes a fixed 0x31 through updateChangedFlags as the first mask and
                // the captured changed, unaltered, as the second.
                Objects.SelectableButton(
                    item as Operation.State,
                    selected,
                    modifier,
                    enabled,
                    interactionSource,
                    onClick,
                    composer as ComposerImpl,
                    updateChangedFlags(0x31),
                    changed,
                )
            }
        }
        return Unit
    }
}
