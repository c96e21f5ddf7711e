/*
 * Models two overlay variants, a pop-up with image and calls to action, and a snackbar message,
 * each tied to a campaign id.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction

sealed class Overlay {
    /**
     * Abstract so any Overlay exposes its id without matching on the variant.
     */
    abstract val id: String

    data class PopUp(
        override val id: String,
        val title: String,
        val byline: String?,
        val callToAction: MarketingCallToAction,
        val secondaryCallToAction: MarketingCallToAction?,
        val imageUrl: String,
        val campaignId: String,
    ) : Overlay()

    data class Snackbar(
        override val id: String,
        val message: String,
        val campaignId: String,
    ) : Overlay()
}
