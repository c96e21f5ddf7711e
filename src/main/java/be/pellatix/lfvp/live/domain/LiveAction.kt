/*
 * Closed set of live actions covering errors, hiding controls, navigation and marketing overlays;
 * because the class is sealed, a when over it needs no else branch.
 */
package be.pellatix.lfvp.live.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

import garnolin.lfvp.api.LfvpError

sealed class LiveAction {

    data class HandleError(val error: LfvpError) : LiveAction()

    data object HideControls : LiveAction()

    data object NavigateUp : LiveAction()

    data class NavigateToLivePlayer(val channelSeoKey: String) : LiveAction()

    data class ShowMarketingOverlay(val marketingOverlay: MarketingOverlay) : LiveAction()
}
