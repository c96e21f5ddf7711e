/*
 * Holds one grid cell: an optional landscape teaser plus visibility and focus flags.
 */
package be.pellatix.lfvp.search.presentation.viewstate

data class GridRowItem(
    val isInvisible: Boolean,
    val isFocusable: Boolean,
    val teaser: SearchTeaserViewState.Landscape?
)
