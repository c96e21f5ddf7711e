package be.pellatix.lfvp.settings.api

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

/**
 * Where the settings screens lead: the system's notification settings, the dialog that sends the
 * user there and the developer settings.
 */
interface SettingsFeatureNavigator {
    fun navigateToAndroidNotificationSettings(activity: FragmentActivity)

    fun navigateToNotificationSettingsRedirection(controller: NavController)

    fun navigateToDevelopmentOptionsScreen(controller: NavController)
}
