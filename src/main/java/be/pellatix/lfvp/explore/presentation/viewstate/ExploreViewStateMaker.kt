/*
 * Turns a domain ExplorePage into the sections of the explore list. Each row yields a Title
 * section followed by one content section: a Swimlane of teasers for a TeaserRow, or a Grid of
 * genres with genreColumnCount columns for a CollectionRow. Both content sections carry the same
 * itemSpacingInPixels. Items of the wrong type for their row are dropped by filterIsInstance.
 * toViewState maps a single teaser to a portrait or landscape view state and attaches a
 * coming-soon style when the teaser has one.
 */
package be.pellatix.lfvp.explore.presentation.viewstate

import be.pellatix.lfvp.explore.domain.model.ExploreItem
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import be.pellatix.lfvp.explore.domain.model.ExploreRow
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle

/**
 * Each row becomes its title and then its items: teasers in a swimlane, collections (genres) in a
 * grid of [genreColumnCount] columns.
 */
class ExploreViewStateMaker(
    private val comingSoonStyleFactory: ComingSoonStyleFactory,
    private val genreColumnCount: Int,
    private val itemSpacingInPixels: Int,
) {

    operator fun invoke(page: ExplorePage): ExploreViewState {
        val sections = ArrayList<ExploreViewStateSection>()
        // Only entries that are ExploreRow are turned into sections. Any other entry in page.rows
        // is skipped and produces no title either.
        for (row in page.rows.filterIsInstance<ExploreRow>()) {
            // The "title_" prefix keeps the title's id apart from the content section, which uses
            // row.id directly. For example, row "abc" gives ids "title_abc" and "abc".
            sections.add(ExploreViewStateSection.Title("title_${row.id}", row.title))
            when (row) {
                is ExploreRow.TeaserRow -> sections.add(
                    ExploreViewStateSection.Swimlane(
                        row.id,
                        ArrayList(row.items.filterIsInstance<ExploreItem.Teaser>().map { toViewState(it, row.portrait) }),
                        itemSpacingInPixels,
                    )
                )
                is ExploreRow.CollectionRow -> sections.add(
                    ExploreViewStateSection.Grid(
                        row.id,
                        ArrayList(row.items.filterIsInstance<ExploreItem.CollectionItem>().map {
                            // The collection's id fills both of the first two fields.
                            ExploreItemViewState.GenreViewState(it.id, it.id, it.name)
                        }),
                        genreColumnCount,
                        false,
                        itemSpacingInPixels,
                    )
                )
            }
        }
        // Sections keep the page's row order, two per accepted row. For example, three rows give
        // six sections.
        return ExploreViewState(false, sections)
    }

    fun toViewState(
        teaser: ExploreItem.Teaser,
        isPortrait: Boolean
    ): ExploreItemViewState {
        // The style stays null when the teaser has no comingSoon data. Otherwise the factory
        // builds it from the top label and the "from" label.
        val style: TeaserComingSoonStyle? = teaser.comingSoon?.let {
            // The style needs a "from" label.
            comingSoonStyleFactory.create(it.topLabel, it.fromLabel)
        }
        val id = teaser.id

        // isPortrait comes from the row's portrait flag, so every teaser in a row gets the same
        // orientation. An ImageUrl is only built when imageUrl is non-null, and the overlay URL is
        // passed along as it is.
        return if (isPortrait) {
            ExploreItemViewState.PortraitTeaser(
                id, id, Teaser(
                    id,
                    teaser.title,
                    teaser.imageUrl?.let { Teaser.ImageUrl(it, teaser.overlayImageUrl) },
                    style
                )
            )
        } else {
            ExploreItemViewState.LandscapeTeaser(
                id, id, Teaser(
                    id,
                    teaser.title,
                    teaser.imageUrl?.let { Teaser.ImageUrl(it, teaser.overlayImageUrl) },
                    style
                )
            )
        }
    }
}
