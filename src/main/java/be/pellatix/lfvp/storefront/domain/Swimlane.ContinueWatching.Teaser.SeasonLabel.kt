package be.pellatix.lfvp.storefront.domain

/**
 * The visible label and its accessibility text are both required.
 */
data class SeasonLabel (val label: String,
                        val accessibilityLabel: String)
