/*
 * Carries the hero area's data: a title, optional description, byline, image, trailer id and
 * premium logo, plus a mutable list of meta labels.
 */
package be.pellatix.lfvp.storefront.presentation.domain

data class HeroContent(
    val title: Title,
    val description: String?,
    val byline: String?,
    val imageUrl: String?,
    val trailerId: String?,
    val premiumProduct: PremiumProductLogo?,
    val metaLabels: ArrayList<Label>,
) {
    /**
     * Pairs the shown label text with optional accessibility text and an emphasis flag.
     */
    data class Label(
        val accessibilityLabel: String?,
        val label: String,
        val emphasized: Boolean,
    )

    sealed class Title {
        /**
         * Each variant supplies its own accessible description: the plain text itself, or the
         * fallback title for art, which is given only as an image URL.
         */
        abstract val contentDescription: String

        data class Text(val text: String) : Title() {
            override val contentDescription = text
        }

        data class Art(val imageUrl: String, val fallbackTitle: String) : Title() {
            override val contentDescription = fallbackTitle
        }
    }
}
