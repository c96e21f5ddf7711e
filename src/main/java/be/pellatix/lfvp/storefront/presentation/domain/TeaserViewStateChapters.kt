package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * Chapter teaser; unlike the Default and MyList teasers, it does not implement Detail.
 */
data class `TeaserViewState$Chapters`(
    override val id: String,
    val domain: Swimlane.Chapters.Teaser,
    val title: String,
    val imageUrl: String?,
) : TeaserViewState()
