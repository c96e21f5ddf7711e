package be.pellatix.lfvp.details.domain

import be.pellatix.lfvp.detail.domain.CallToAction

/** A banner shown at position in the episode list that offers a product. */
data class UpsellBanner(
    val position: Int,
    val imageUrl: String,
    val title: String,
    val subTitle: String?,
    val callToAction: CallToAction,
    val secondaryCallToAction: CallToAction?,
    val highlighted: Boolean,
)
