/*
 * Sets a button's accessibility semantics: the description is used as both content description and
 * text, the role is Button, and focus follows the given state.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

class MyListButtonSemantics(private val description: String, private val focused: State<Boolean>) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
        semantics.text = AnnotatedString(text = description)
        semantics.role = Role.Button
        // Reads the State's current value each time this is invoked.
        semantics.focused = focused.value
    }
}
