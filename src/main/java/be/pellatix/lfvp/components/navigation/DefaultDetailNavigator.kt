package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.detail.DetailRoute.Parameters

class DefaultDetailNavigator : DetailNavigator {
    override fun navigateToDetails(
        controller: NavController,
        id: String,
        requestedMyListState: Boolean,
        seasonIndex: Int?,
        navOptions: NavOptionsBuilder.() -> Unit,
    ) {
        controller.navigate(DetailRoute(Parameters(id, requestedMyListState, seasonIndex))) {
            // The caller's options are applied first, and fade animations are added after them;
            // unlike the other routes, no single top is forced here.
            navOptions(this)
            fadeAnimations(this)
        }
    }
}
