/*
 * Display text for a teaser, with optional accessibility text and an emphasis flag.
 */
package be.pellatix.lfvp.storefront.domain

data class TeaserLabel(
    val accessibilityLabel: String?,
    val label: String,
    val emphasized: Boolean
)
