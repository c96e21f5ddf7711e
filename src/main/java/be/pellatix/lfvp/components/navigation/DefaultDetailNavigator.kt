package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.detail.DetailRoute
import be.pellatix.lfvp.detail.presentation.DetailFragment.Parameters

class DefaultDetailNavigator : DetailNavigator {
    override fun navigateToDetails(
        controller: NavController,
        id: String,
        forceLogin: Boolean,
        playPageVideoIndex: Int?,
        detailClosedWithResult: (Any?) -> Unit,
    ) {
        controller.navigate(DetailRoute(Parameters(id, forceLogin, playPageVideoIndex))) {
            // The caller's options are applied first, and fade animations are added after them;
            // unlike the other routes, no single top is forced here.
            detailClosedWithResult(this)
            fadeAnimations(this)
        }
    }
}
