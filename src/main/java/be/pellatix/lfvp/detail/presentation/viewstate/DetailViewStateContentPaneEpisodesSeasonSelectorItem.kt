package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * seasonIndex is stored as given. Equality compares title, selected and seasonIndex together.
 */
data class DetailViewStateContentPaneEpisodesSeasonSelectorItem(
    val title: String,
    val selected: Boolean,
    val seasonIndex: Int,
) {

    // Prints the short class name "Item"
    override fun toString(): String = "Item(title=$title, selected=$selected, seasonIndex=$seasonIndex)"
}
