package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * comingSoon is optional here, unlike the required label on ComingSoon teasers.
 */
data class `TeaserViewState$MyList`(
    override val id: String,
    val domain: Swimlane.MyList.Teaser,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val comingSoon: ComingSoonLabel?,
) : TeaserViewState(),
    `TeaserViewState$Detail`
