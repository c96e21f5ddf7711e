package be.pellatix.lfvp.storefront.presentation.domain

/**
 * How a coming-soon teaser's label reads: its date, or its date with a new-season indication.
 */
enum class ComingSoonVisualisationStrategy {
    DATE,
    DATE_WITH_NEW_SEASON_INDICATION,
}
