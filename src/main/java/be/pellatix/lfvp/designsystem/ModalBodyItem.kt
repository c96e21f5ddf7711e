/*
 * Sealed set of entry kinds for a modal body, each carrying only data: an image URL, an icon
 * resource, a title, text, a button group or a composable drawn in a column.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

sealed class ModalBodyItem {
    data class Heading(val imageUrl: String) : ModalBodyItem()
    data class Icon(val icon: Int) : ModalBodyItem()
    data class Title(val label: String, val textAlign: TextAlign?) : ModalBodyItem()
    data class Text(val label: String) : ModalBodyItem()
    /**
     * Data equality compares the lambda by identity, so two Slots built from separately created
     * lambdas are never equal.
     */
    data class Slot(val composable: @Composable ColumnScope.(Modifier) -> Unit) : ModalBodyItem()
    data class Buttons(val buttonGroup: ModalButtonGroup) : ModalBodyItem()
}
