/*
 * Contract with one operation taking the hosting FragmentActivity, a NavController and a URL
 * string to open.
 */
package be.pellatix.lfvp.components.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

public interface ExternalLinkNavigator {

	public void openUrlExternally(FragmentActivity activity, NavController navController, String url);
}
