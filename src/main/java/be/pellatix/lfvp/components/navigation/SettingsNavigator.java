package be.pellatix.lfvp.components.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

/**
 * Navigator that navigates to pages related to a settings of the user.
 */
public interface SettingsNavigator {

  /**
   * Navigate to the settings page.
   */
  public void navigateToSettings(NavController navController);

  /**
   * Navigate to the android system settings notification.
   */
  public void navigateToAndroidNotificationSettings(FragmentActivity activity);

  /**
   * Navigate to the notification permission dialog.
   */
  public void navigateToNotificationPermission(NavController navController);

  /**
   * Navigate to the notification redirection part in the settings.
   */
  public void navigateToNotificationSettingsRedirection(NavController navController);
}
