/*
 * invoke walks the sections of a SearchData in order and emits, per section, a Title followed by
 * either GridRows or Rows, depending on useGrid; toGridRowItem and
 * toLandscapeSearchTeaserViewState build the cells. Each id is derived from the section's
 * generatedId plus row and position, and each teaser id also gets the detail id, so ids stay apart
 * across sections and rows. The finished state is marked as not loading and records the query.
 */
package be.pellatix.lfvp.search.presentation

import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.presentation.viewstate.GridRowItem
import be.pellatix.lfvp.search.presentation.viewstate.SearchSectionViewState
import be.pellatix.lfvp.search.presentation.viewstate.SearchTeaserViewState
import be.pellatix.lfvp.search.presentation.viewstate.SearchViewState
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle

/**
 * Turns a search result into the screen's sections: the server's message when it sends one, then
 * per section its title and its teasers, in grid rows of four on TV and tablets and one row per
 * teaser on phones.
 */
class SearchViewStateMaker(
    private val comingSoonStyleFactory: ComingSoonStyleFactory,
    private val useGrid: Boolean,
) {

    operator fun invoke(data: SearchData, query: String): SearchViewState {
        val sections = ArrayList<SearchSectionViewState>()
        data.userMessage?.let { sections.add(SearchSectionViewState.Message(message = it)) }
        for (section in data.results) {
            val sectionId = section.generatedId
            sections.add(SearchSectionViewState.Title("title_$sectionId", sectionId, section.title))
            if (useGrid) {
                // chunked(4) cuts the teasers into rows of four with a shorter last row: ten
                // teasers give rows 0, 1 and 2 holding 4, 4 and 2 teasers, and row 2's last two
                // slots get empty items.
                section.teasers.chunked(4).forEachIndexed { row, teasers ->
                    val index = "${sectionId}_$row"
                    sections.add(
                        SearchSectionViewState.GridRow(
                            "grid_$index",
                            sectionId,
                            toGridRowItem(teasers.getOrNull(0), "${index}_0"),
                            toGridRowItem(teasers.getOrNull(1), "${index}_1"),
                            toGridRowItem(teasers.getOrNull(2), "${index}_2"),
                            toGridRowItem(teasers.getOrNull(3), "${index}_3"),
                            0,
                        )
                    )
                }
            } else {
                // Ids here are built from the section id and the position: section "movies-Films",
                // position 3 and detail id "d9" give teaser id "teaser_movies-Films_3_d9" and row
                // id "row_teaser_movies-Films_3_d9". A missing genre leaves the meta data list
                // empty.
                section.teasers.forEachIndexed { position, teaser ->
                    val teaserViewState = toLandscapeSearchTeaserViewState(teaser, "${sectionId}_$position")
                    sections.add(
                        SearchSectionViewState.Row(
                            "row_${teaserViewState.id}",
                            sectionId,
                            teaser.title,
                            listOfNotNull(teaser.genre),
                            teaserViewState,
                        )
                    )
                }
            }
        }
        return SearchViewState(loading = false, sections = sections, lastSearchedQuery = query)
    }

    /**
     * An empty slot is flagged by the first boolean and carries no view state; a filled slot sets
     * the second boolean and holds its teaser.
     */
    fun toGridRowItem(
        searchResultTeaser: SearchResultTeaser?,
        searchIndex: String
    ): GridRowItem {
        return GridRowItem(
            searchResultTeaser == null,
            searchResultTeaser != null,
            searchResultTeaser?.let {
                toLandscapeSearchTeaserViewState(it, searchIndex)
            }
        )
    }

    fun toLandscapeSearchTeaserViewState(
        teaser: SearchResultTeaser,
        searchIndex: String
    ): SearchTeaserViewState.Landscape {
        val id = "teaser_" + searchIndex + "_" + teaser.detailId
        // A missing image URL becomes an empty string, and a coming-soon style is made only when
        // the teaser has coming-soon labels.
        val image = Teaser.ImageUrl(teaser.imageUrl ?: "", teaser.overlayImageUrl)
        val comingSoon = teaser.comingSoon
        var style: TeaserComingSoonStyle? = null
        if (comingSoon != null) {
            style = comingSoonStyleFactory.create(comingSoon.topLabel, comingSoon.fromLabel)
        }
        return SearchTeaserViewState.Landscape(id, teaser.detailId, Teaser(id, teaser.title, image, style))
    }
}
