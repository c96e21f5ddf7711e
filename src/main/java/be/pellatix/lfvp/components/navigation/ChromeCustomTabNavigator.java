package be.pellatix.lfvp.components.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

/**
 * Navigator that navigates to pages in a Chrome Custom Tab
 */
public interface ChromeCustomTabNavigator {

  /**
   * Navigate to [url] that is opened in a Chrome Custom Tab
   */
  public void openUrlInChromeCustomTab(FragmentActivity activity, NavController navController, String url);
}
