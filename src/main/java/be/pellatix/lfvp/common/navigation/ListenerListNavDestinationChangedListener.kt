package be.pellatix.lfvp.common.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import be.pellatix.streamz.StreamzMainActivity

/**
 * Passes one destination change to every listener, in list order, with the same arguments. An
 * empty list does nothing; an exception from one listener stops the rest.
 */
class ListenerListNavDestinationChangedListener(
    private val listeners: List<NavDestinationChangedListener>
) : NavDestinationChangedListener {

    override fun onDestinationChanged(
        destination: NavDestination,
        entry: NavBackStackEntry?,
        activity: StreamzMainActivity
    ) {
        listeners.forEach {
            it.onDestinationChanged(destination, entry, activity)
        }
    }

}
