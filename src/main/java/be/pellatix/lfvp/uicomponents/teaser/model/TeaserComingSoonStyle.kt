package be.pellatix.lfvp.uicomponents.teaser.model

/**
 * The coming-soon label of a teaser (label over value, e.g. "Binnenkort" over "vanaf 1 mei") and
 * how it is drawn.
 */
data class TeaserComingSoonStyle(
    val label: String,
    val value: String,
    val style: ComingSoonStyle,
) {
    enum class ComingSoonStyle {
        OVERLAY,
    }
}
