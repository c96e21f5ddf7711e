package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonLabelMapper

/**
 * The label is null when the teaser has no coming soon data, and the label mapper is then never
 * called.
 */
fun swimlaneMyListTeaserToTeaserViewState(
    teaser: Swimlane.MyList.Teaser,
    comingSoonLabelMapper: ComingSoonLabelMapper,
): TeaserViewState.MyList = TeaserViewState.MyList(
    detailId = teaser.detailId,

    baseTeaser = teaser,

    title = teaser.title,

    imageUrl = teaser.imageUrl,

    overlayImageUrl = teaser.overlayImageUrl,

    label = teaser.comingSoon?.let {
        comingSoonLabelMapper.map(
            topLabel = it.topLabel,

            fromLabel = it.fromLabel,
        )
    },
)
