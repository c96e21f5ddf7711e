/*
 * Contract with one operation that opens a dropdown on the given NavController using the supplied
 * DropdownArgs.
 */
package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs;

public interface DropdownNavigator {

  public void navigateToDropDown(NavController navController, DropdownArgs dropdownArgs);
}
