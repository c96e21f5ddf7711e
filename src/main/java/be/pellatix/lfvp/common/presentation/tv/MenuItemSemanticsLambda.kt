/*
 * Fills in a menu item's accessibility semantics: a content description resolved from the Text
 * with the captured Context, the selected flag, and the Button role.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.content.Context

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

import be.pellatix.lfvp.designsystem.Text

class MenuItemSemanticsLambda(
    private val presentation: Text,
    private val context: Context,
    private val selected: Boolean,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The receiver arrives untyped and is cast, so any other argument fails with a
        // ClassCastException.
        val receiver = p1 as SemanticsPropertyReceiver
        receiver.contentDescription = presentation.resolve(context)
        receiver.selected = selected
        receiver.role = Role.Button
        return Unit
    }
}
