/*
 * Builds a NavGraph from a NavController and the chosen GraphMode.
 */
package be.pellatix.lfvp.common.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

public interface NavGraphProvider {
    NavGraph provideGraph(NavController navController, GraphMode graphMode);
}
