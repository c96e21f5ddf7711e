package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

/**
 * Navigator that navigates to a swimlane page.
 */
public interface SwimlaneDetailNavigator {
  /**
   * Navigates to the swimlane page for swimlaneId, passing swimlaneTitle along.
   */
  public void navigateToSwimlaneDetail(NavController navController, String swimlaneId, String swimlaneTitle);
}
