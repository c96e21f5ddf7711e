/*
 * Maps a top 10 swimlane to its presentation form, numbering the teasers by their place in the
 * list.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Positions are one-based strings made from the list index, so the first teaser shows "1" and the
 * tenth shows "10". Nothing here limits the list to ten, and the title never has an indicator.
 */
fun swimlaneTop10Mapper(swimlane: Swimlane.Top10): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Top10 = be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Top10(
    id = swimlane.id,

    domain = swimlane,

    title = Title(
        title = swimlane.title,

        indicatorType = null,
    ),

    teasers = swimlane.teasers.mapIndexed { index, baseTeaser ->
        TeaserViewState.Top10(
            id = baseTeaser.detailId,

            domain = baseTeaser,

            title = baseTeaser.title,

            position = "${index + 1}",

            portraitImageUrl = baseTeaser.portraitImageUrl,

            portraitOverlayImageUrl = baseTeaser.portraitOverlayImageUrl,
        )
    },
)
