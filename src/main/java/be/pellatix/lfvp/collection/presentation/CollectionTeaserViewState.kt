/*
 * Holds what one teaser tile in a collection shows: its title, images, optional coming-soon style
 * and spoken description, with an id for ViewStateDiffable.
 */
package be.pellatix.lfvp.collection.presentation

import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

data class CollectionTeaserViewState(
    override val id: String,
    val title: String,
    val imageUrl: String,
    val overlayImageUrl: String?,
    val comingSoon: TeaserComingSoonStyle?,
    val contentDescription: String
) : ViewStateDiffable
