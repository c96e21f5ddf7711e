package be.pellatix.streamz.components.navigation

import androidx.fragment.app.Fragment
import androidx.work.navigateToNavigationTarget

import be.pellatix.lfvp.detail.network.`ShareDataMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.navigation.domain.NavigationTarget

import coil3.request.AndroidRequestService

import com.google.common.base.Ascii

import io.ktor.events.Events

class StreamzNavigationTargetNavigator(val navigator: AndroidRequestService) {

    /**
     * The lambda and events arguments are accepted but dropped; only navigator is kept.
     */
    constructor(
        navigator: AndroidRequestService,
        lambda: `ShareDataMapperKt$$ExternalSyntheticLambda0`,
        events: Events,
    ) : this(navigator)

    fun navigateTo(fragment: Fragment, target: NavigationTarget) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val activity = fragment.requireActivity()
        val navController = Ascii.findNavController(fragment)
        navigator.navigateToNavigationTarget(activity, navController, target)
    }
}
