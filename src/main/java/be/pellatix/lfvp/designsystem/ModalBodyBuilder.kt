/*
 * Builds a modal's body as data. Each call appends one entry, in call order, to one of two
 * separate lists, so buttons added between items still end up together. The items list is read
 * directly, while the buttons come back only through buildButtonGroup.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** What a modal's body block may add: its items in order, and its buttons (drawn last). */
interface ModalBodyBuilder {
    fun heading(imageUrl: String)

    fun title(label: String, textAlign: TextAlign? = null)

    fun text(label: String)

    fun item(content: @Composable ColumnScope.(Modifier) -> Unit)

    fun primaryButton(label: String, onClick: () -> Unit)

    fun nonPrimaryButton(label: String, onClick: () -> Unit)
}

class ModalBodyBuilderImpl : ModalBodyBuilder {
    /**
     * Public and mutable so the code that draws the modal can read the items in the order they
     * were added; duplicates are kept.
     */
    val items = mutableListOf<ModalBodyItem>()
    private val buttons = mutableListOf<ModalButtonGroup.Item>()

    override fun heading(imageUrl: String) {
        items.add(ModalBodyItem.Heading(imageUrl))
    }

    override fun title(label: String, textAlign: TextAlign?) {
        items.add(ModalBodyItem.Title(label, textAlign))
    }

    override fun text(label: String) {
        items.add(ModalBodyItem.Text(label))
    }

    override fun item(content: @Composable ColumnScope.(Modifier) -> Unit) {
        // The slot's content is stored without being run; it gets its Modifier only from whatever
        // later draws the body.
        items.add(ModalBodyItem.Slot(content))
    }

    override fun primaryButton(label: String, onClick: () -> Unit) {
        buttons.add(ModalButtonGroup.Item.Primary(label, onClick))
    }

    override fun nonPrimaryButton(label: String, onClick: () -> Unit) {
        buttons.add(ModalButtonGroup.Item.NonPrimary(label, onClick))
    }

    /** The buttons added so far as one group, or null when there are none. */
    fun buildButtonGroup(): ModalButtonGroup? = if (buttons.isEmpty()) null else ModalButtonGroup(buttons.toList())
}
