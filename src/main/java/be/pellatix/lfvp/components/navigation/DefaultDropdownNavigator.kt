package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.uicomponents.DropDownRoute
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs

/**
 * The drop-down exists on phones and tablets only; on TV [navigateToDropDown] throws.
 */
class DefaultDropdownNavigator(private val isTv: Boolean) : DropdownNavigator {
    override fun navigateToDropDown(controller: NavController, args: DropdownArgs) {
        if (isTv) throw IllegalStateException("There is no drop down functionality for TV")
        // No nav options here, so repeated calls each push a new dropdown entry.
        controller.navigate(DropDownRoute(args))
    }
}
