package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.style.TextAlign

/**
 * One block of a modal body; a when over this sealed class must handle every subtype listed here.
 */
sealed class ModalBodyItem {
    data class Heading(val imageUrl: String) : ModalBodyItem()
    data class Icon(val icon: Int) : ModalBodyItem()
    data class Title(val label: String, val textAlign: TextAlign?) : ModalBodyItem()
    data class Text(val label: String) : ModalBodyItem()
    data class Slot(val composable: ComposableLambdaImpl) : ModalBodyItem()
    data class Buttons(val buttonGroup: ModalButtonGroup) : ModalBodyItem()
}
