package be.pellatix.lfvp.features.trending

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.components.navigation.createRootMobileNavOptions
import be.pellatix.lfvp.trending.TrendingFiltered
import be.pellatix.lfvp.trending.TrendingRoute
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters

/**
 * Trending exists on phones and tablets only; on TV every call throws.
 */
class DefaultTrendingNavigator(private val isTv: Boolean) : TrendingNavigator {
    override fun navigateToTrending(controller: NavController, id: String?) {
        checkTrending()
        // Trending is a root of the bottom navigation and keeps its state.
        controller.navigate(TrendingRoute(id), createRootMobileNavOptions(true))
    }

    override fun navigateToTrendingFiltered(controller: NavController, parameters: TrendingFilteredCallerParameters) {
        checkTrending()
        controller.navigate(TrendingFiltered(parameters), navOptions { })
    }

    private fun checkTrending() {
        if (isTv) throw IllegalStateException("There is no trending functionality on TV")
    }
}
