/*
 * Builds a my list teaser view state from a my list detail teaser, which has no swimlane teaser of
 * its own. It first rebuilds a swimlane my list teaser from the detail fields, fills every other
 * slot with null or an empty list, and stores that as the domain value. The coming soon label is
 * derived the same way as for swimlane teasers.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonLabelMapper

/**
 * The parameters come in the order label mapper, then teaser, which is the reverse of the swimlane
 * teaser mapper. The rebuilt domain teaser is passed positionally, so any reorder of that
 * constructor's parameters changes what these values mean.
 */
fun mapMyListDetailTeaserToTeaserViewStateMyListMapper(
    comingSoonLabelMapper: ComingSoonLabelMapper,
    teaser: MyListDetail.Teaser,
): TeaserViewState.MyList = TeaserViewState.MyList(
    id = teaser.detailId,

    domain = Swimlane.MyList.Teaser(
        null,
        teaser.detailId,
        teaser.title,
        null,
        teaser.imageUrl,
        teaser.overlayImageUrl,
        teaser.comingSoon?.let { comingSoon ->
            Swimlane.MyList.Teaser.ComingSoon(
                topLabel = comingSoon.topLabel,

                fromLabel = comingSoon.fromLabel,
            )
        },
        null,
        null,
        null,
        emptyList(),
        null,
    ),

    title = teaser.title,

    imageUrl = teaser.imageUrl,

    overlayImageUrl = teaser.overlayImageUrl,

    comingSoon = teaser.comingSoon?.let {
        // Null coming soon data gives a null label, which matches the null coming soon value
        // inside the rebuilt domain teaser.
        comingSoonLabelMapper.map(
            topLabel = it.topLabel,

            fromLabel = it.fromLabel,
        )
    },
)
