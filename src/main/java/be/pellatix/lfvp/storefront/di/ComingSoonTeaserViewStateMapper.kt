/*
 * Turns a coming soon swimlane teaser into its view state, copying id, title and images, and
 * building the label from the teaser's top and from labels through the given label mapper.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.ComingSoonLabelMapper

/**
 * The whole domain teaser is kept on the view state next to the copied fields, and its detail id
 * becomes the view state id.
 */
fun comingSoonTeaserToTeaserViewStateMapper(
    teaser: Swimlane.ComingSoon.Teaser,
    comingSoonLabelMapper: ComingSoonLabelMapper,
): TeaserViewState.ComingSoon = TeaserViewState.ComingSoon(
    id = teaser.detailId,

    domain = teaser,

    title = teaser.title,

    imageUrl = teaser.imageUrl,

    overlayImageUrl = teaser.overlayImageUrl,

    label = comingSoonLabelMapper.map(
        topLabel = teaser.label.topLabel,

        fromLabel = teaser.label.fromLabel,
    ),
)
