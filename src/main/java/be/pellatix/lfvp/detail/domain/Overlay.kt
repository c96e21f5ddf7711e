package be.pellatix.lfvp.detail.domain

/**
 * A marketing overlay that a blocked episode or an overlay button shows; the detail page's own
 * copy, with its calls to action as detail CallToActions.
 */
sealed class Overlay {
    abstract val id: String

    data class PopUp(
        override val id: String,
        val title: String,
        val byline: String?,
        val callToAction: CallToAction,
        val secondaryCallToAction: CallToAction?,
        val imageUrl: String,
        val campaignId: String,
    ) : Overlay()

    data class Snackbar(
        override val id: String,
        val message: String,
        val campaignId: String,
    ) : Overlay()
}
