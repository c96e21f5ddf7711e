/*
 * Opens settings on TV with single top, while all three notification entries throw
 * IllegalStateException, so callers must not reach them on TV.
 */
package be.pellatix.lfvp.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.settings.SettingsRoute

/**
 * Settings on TV, which has no notifications.
 */
class TvSettingsNavigator : SettingsNavigator {
    override fun navigateToSettings(controller: NavController) {
        controller.navigate(SettingsRoute.INSTANCE, navOptions { launchSingleTop = true })
    }

    /**
     * Throws before using the activity; a call on TV crashes unless the caller catches it, unlike
     * the mobile version, which only logs failures.
     */
    override fun navigateToAndroidNotificationSettings(activity: FragmentActivity) {
        throw IllegalStateException("There is no notification settings page on TV")
    }

    override fun navigateToNotificationPermission(controller: NavController) {
        throw IllegalStateException("There is no notification support on TV in LFVP")
    }

    override fun navigateToNotificationSettingsRedirection(controller: NavController) {
        throw IllegalStateException("There is no notification settings page on TV")
    }
}
