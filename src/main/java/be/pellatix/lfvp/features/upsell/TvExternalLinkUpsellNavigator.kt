/*
 * Implements UpsellNavigator for TV, where upsell never becomes an in-app destination. The dialog
 * call hands its link, together with the activity and controller, to ExternalLinkNavigator, and
 * the full-screen call fails.
 */
package be.pellatix.lfvp.features.upsell

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.components.navigation.ExternalLinkNavigator
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import garnolin.lfvp.analytics.UpsellScreenName

/**
 * Upsell on TV: there is no upsell screen; the dialog's link is opened through
 * [externalLinkNavigator] instead.
 */
class TvExternalLinkUpsellNavigator(private val externalLinkNavigator: ExternalLinkNavigator) : UpsellNavigator {
    override fun navigateToUpsell(controller: NavController, state: UpsellViewState, screenName: UpsellScreenName) {
        // error throws IllegalStateException, so TV callers have to use navigateToUpsellDialog.
        error("There is no upsell functionality on TV")
    }

    override fun navigateToUpsellDialog(
        activity: FragmentActivity,
        controller: NavController,
        link: String,
        state: UpsellViewState,
        screenName: UpsellScreenName,
    ) {
        externalLinkNavigator.openUrlExternally(activity, controller, link)
    }
}
