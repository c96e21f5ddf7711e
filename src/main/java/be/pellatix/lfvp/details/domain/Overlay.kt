package be.pellatix.lfvp.details.domain

import be.pellatix.lfvp.detail.domain.CallToAction

/** What a button or a blocked episode opens: a pop-up with calls to action, or a snackbar. */
sealed class Overlay {
    abstract val id: String

    data class PopUp(
        override val id: String,
        val title: String,
        val byline: String?,
        val callToAction: CallToAction,
        val secondaryCallToAction: CallToAction?,
        val imageUrl: String,
        val campaignId: String?,
    ) : Overlay()

    data class Snackbar(
        override val id: String,
        val message: String,
    ) : Overlay()
}
