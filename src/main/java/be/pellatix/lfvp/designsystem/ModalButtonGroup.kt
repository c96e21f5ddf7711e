/*
 * Holds an ordered list of buttons, each either primary or non-primary, with a label and a click
 * callback.
 */
package be.pellatix.lfvp.designsystem

data class ModalButtonGroup(
    val items: List<Item>
) {
    sealed class Item {
        data class Primary(
            val label: String,
            val onClick: () -> Unit
        ) : Item()
        data class NonPrimary(
            val label: String,
            val onClick: () -> Unit
        ) : Item()
    }
}
