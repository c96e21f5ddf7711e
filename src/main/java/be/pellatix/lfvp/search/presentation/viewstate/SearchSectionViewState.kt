/*
 * Defines the kinds of entry a search results list can hold: a section title, a single landscape
 * teaser row with a title and metadata, a message, and a grid row of exactly four grid row items
 * with extra bottom spacing. Each carries the id required by ViewStateDiffable, and Message
 * defaults to one fixed id.
 */
package be.pellatix.lfvp.search.presentation.viewstate

import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

sealed class SearchSectionViewState : ViewStateDiffable {

    data class Title(
        override val id: String,
        val sectionId: String,
        val title: String,
    ) : SearchSectionViewState()

    data class Row(
        override val id: String,
        val sectionId: String,
        val title: String,
        val metaData: List<*>,
        val teaser: SearchTeaserViewState.Landscape
    ) : SearchSectionViewState()

    data class Message(
        override val id: String = "message_section",
        val message: String
    ) : SearchSectionViewState()

    data class GridRow(
        override val id: String,
        val sectionId: String,
        val firstGridRowItem: GridRowItem,
        val secondGridRowItem: GridRowItem,
        val thirdGridRowItem: GridRowItem,
        val fourthGridRowItem: GridRowItem,
        val extraBottomSpacing: Int,
    ) : SearchSectionViewState()
}
