/*
 * Maps a my list swimlane teaser to its view state, copying the plain fields and keeping the
 * source teaser as the domain value.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonLabelMapper

fun swimlaneMyListTeaserToTeaserViewState(
    teaser: Swimlane.MyList.Teaser,
    comingSoonLabelMapper: ComingSoonLabelMapper,
): TeaserViewState.MyList = TeaserViewState.MyList(
    id = teaser.detailId,

    domain = teaser,

    title = teaser.title,

    imageUrl = teaser.imageUrl,

    overlayImageUrl = teaser.overlayImageUrl,

    comingSoon = teaser.comingSoon?.let {
        // This runs only when the teaser has coming soon data, so a teaser without it gets a null
        // coming soon label rather than an empty one.
        comingSoonLabelMapper.map(
            topLabel = it.topLabel,

            fromLabel = it.fromLabel,
        )
    },
)
