package be.pellatix.lfvp.designsystem

/** One choice in an [ItemSelector]. */
data class Item(
    val text: String,
    val isSelected: Boolean,
    val contentDescription: String,
)
