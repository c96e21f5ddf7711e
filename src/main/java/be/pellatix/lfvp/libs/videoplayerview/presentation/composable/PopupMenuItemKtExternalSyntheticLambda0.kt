/*
 * Applies one of three accessibility semantics blocks to a SemanticsConfiguration, each one
 * describing a selectable menu item by its label and its isSelected flag.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.leanback.widget.Util

class PopupMenuItemKtExternalSyntheticLambda0(val isSelected: Boolean, val label: String, val classId: Int) : Function1<Any?, Any?> {
    // classId selects which semantics block is applied
    override fun invoke(p1: Any?): Any? {
        // The argument must be a SemanticsConfiguration, or the cast throws.
        val configuration = p1 as SemanticsConfiguration
        // 0 marks a radio button whose toggle state comes from Util.ToggleableState, and 1 sets
        // only the selected flag. Any other value marks a switch that is On when selected and Off
        // otherwise. Every branch exposes label as the node's text.
        when (this.classId) {
            0 -> {
                configuration.role = Role.RadioButton
                configuration.toggleableState = Util.ToggleableState(isSelected)
                configuration.text = AnnotatedString(label)
            }
            1 -> {
                configuration.selected = isSelected
                configuration.text = AnnotatedString(label)
            }
            else -> {
                configuration.role = Role.Switch
                configuration.toggleableState = if (isSelected) ToggleableState.On else ToggleableState.Off
                configuration.text = AnnotatedString(label)
            }
        }
        return Unit
    }
}
