/*
 * Models popup menu rows: a title, a checkable entry carrying an arbitrary tag, or a separator.
 */
package net.pellatix.popcorn.view.popup

internal sealed class PopupMenuItem {
    data class Title(
        val title: String,
    ) : PopupMenuItem()

    data class Item(
        val title: String,
        val checked: Boolean,
        val enabled: Boolean,
        val tag: Any?,
    ) : PopupMenuItem()

    data object Separator : PopupMenuItem()
}
