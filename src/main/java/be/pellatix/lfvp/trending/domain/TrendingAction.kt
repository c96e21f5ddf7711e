package be.pellatix.lfvp.trending.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters

/**
 * One-off actions the trending screens hand to their navigator.
 */
sealed class TrendingAction {

    data object GoToSearch : TrendingAction()

    data object ScrollToTop : TrendingAction()

    data object ScrollToTopAfterListChange : TrendingAction()

    data object GoBack : TrendingAction()

    data object PauseAllPlayers : TrendingAction()

    data class OpenFilteredView(val callerParams: TrendingFilteredCallerParameters) : TrendingAction()

    data class OpenDetail(val id: String) : TrendingAction()

    /**
     * Progress of the header motion layout, from 0 (expanded) up.
     */
    data class RefreshMotionState(val progress: Float) : TrendingAction()

    data class ShowMarketingOverlay(val marketingOverlay: MarketingOverlay) : TrendingAction()
}
