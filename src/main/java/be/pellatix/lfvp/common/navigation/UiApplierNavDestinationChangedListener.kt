/*
 * On a destination change, runs handleRoute on the destination and, whenever it calls back, hands
 * the supplied value and the activity to the applier's apply.
 */
package be.pellatix.lfvp.common.navigation

import androidx.activity.ComponentActivity
import androidx.compose.ui.node.UiApplier
import androidx.navigation.NavDestination
import kotlin.ranges.handleRoute

class UiApplierNavDestinationChangedListener(private val applier: UiApplier) : BottomNavDestinationChangedListener {

    override fun onDestinationChanged(
        destination: NavDestination,
        controller: BottomNavigationViewController,
        activity: ComponentActivity
    ) {
        destination.handleRoute {
            applier.apply(it, activity)
        }
    }

}
