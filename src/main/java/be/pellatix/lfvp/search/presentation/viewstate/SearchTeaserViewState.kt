/*
 * A search result teaser in landscape form: an id for diffing, the id of the target it opens and
 * the teaser it shows.
 */
package be.pellatix.lfvp.search.presentation.viewstate

import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

sealed class SearchTeaserViewState : ViewStateDiffable {

    data class Landscape(
        override val id: String,
        val targetId: String,
        val uiTeaser: Teaser
    ) : SearchTeaserViewState()
}
