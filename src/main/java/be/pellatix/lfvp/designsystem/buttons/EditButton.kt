/*
 * Shows the EditButton composable inside a focusable view whose checked state arrives as an
 * IsChecked value through the base state view.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.buttons.EditButton
import be.pellatix.lfvp.designsystem.LfvpStateComposeView

class EditButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LfvpStateComposeView<EditButton.IsChecked>(context, attrs, defStyleAttr) {
    /**
     * Gives the checked flag its own type to serve as the base view's state parameter.
     */
    @JvmInline
    value class IsChecked(val isChecked: Boolean)

    init {
        isFocusable = true
    }

    @Composable
    override fun Content(state: IsChecked, modifier: Modifier) {
        EditButton(
            isChecked = state.isChecked,
            modifier = modifier,
            onClick = { performClick() },
            isEnabled = isEnabled,
        )
    }
}
