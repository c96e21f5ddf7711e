/*
 * Screen state for a collection; the defaults describe the loading screen before any fetch
 * finishes.
 */
package be.pellatix.lfvp.collection.presentation

data class CollectionViewState(
    val title: String = "",
    val isTitleVisible: Boolean = false,
    val isBackButtonVisible: Boolean = true,
    val isLoading: Boolean = true,
    val teasers: List<CollectionTeaserViewState> = emptyList()
)
