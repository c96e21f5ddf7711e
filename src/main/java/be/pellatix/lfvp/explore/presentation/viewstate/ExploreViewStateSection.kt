/*
 * Models the explore screen's sections as a sealed hierarchy: a text title, a swimlane of items,
 * or a grid that adds column count and orientation.
 */
package be.pellatix.lfvp.explore.presentation.viewstate

import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

sealed class ExploreViewStateSection : ViewStateDiffable {
    data class Title(override val id: String, val text: String) : ExploreViewStateSection()
    /**
     * Items are held in a mutable ArrayList, so they can still change after the section is built.
     */
    data class Swimlane(
        override val id: String,
        val items: ArrayList<ExploreItemViewState>,
        val itemSpacingInPixels: Int
    ) : ExploreViewStateSection()

    data class Grid(
        override val id: String,
        val items: ArrayList<ExploreItemViewState>,
        val columnCount: Int,
        val horizontal: Boolean,
        val itemSpacingInPixels: Int
    ) : ExploreViewStateSection()
}
