/*
 * Models each entry an explore section can hold as a sealed hierarchy: portrait or landscape
 * teasers, which wrap a Teaser, and genre entries, which carry a name.
 */
package be.pellatix.lfvp.explore.presentation.viewstate

import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

sealed class ExploreItemViewState : ViewStateDiffable {
    /**
     * Every item must supply a targetId, alongside the id it overrides from ViewStateDiffable.
     */
    abstract val targetId: String
    data class PortraitTeaser(
        override val id: String,
        override val targetId: String,
        val uiTeaser: Teaser
    ) : ExploreItemViewState()

    data class LandscapeTeaser(
        override val id: String,
        override val targetId: String,
        val uiTeaser: Teaser
    ) : ExploreItemViewState()

    data class GenreViewState(
        override val id: String,
        override val targetId: String,
        val name: String
    ) : ExploreItemViewState()
}
