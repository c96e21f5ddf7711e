package be.pellatix.lfvp.common.navigation

import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination

/**
 * Passes one destination change to every listener, in list order, with the same arguments. An
 * empty list does nothing.
 */
class ListenerListNavDestinationChangedListener(
    private val listeners: List<BottomNavDestinationChangedListener>
) : BottomNavDestinationChangedListener {

    override fun onDestinationChanged(
        destination: NavDestination,
        controller: BottomNavigationViewController,
        activity: ComponentActivity
    ) {
        listeners.forEach {
            it.onDestinationChanged(destination, controller, activity)
        }
    }

}
