package be.pellatix.lfvp.details.domain

import be.pellatix.lfvp.detail.domain.CallToAction

/** A banner shown at position in the episode list that points at the same content elsewhere. */
data class DuplicateContentBanner(
    val position: Int,
    val imageUrl: String,
    val title: String,
    val subTitle: String?,
    val callToAction: CallToAction,
    val highlighted: Boolean,
)
