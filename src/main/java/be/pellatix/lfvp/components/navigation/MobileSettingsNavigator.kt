/*
 * Opens the settings route with single top and the system notification settings through an intent;
 * the push-permission and redirection screens are graph routes.
 */
package be.pellatix.lfvp.components.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.push.PushPermissionRoute
import be.pellatix.lfvp.settings.NotificationSettingsRedirectionRoute
import be.pellatix.lfvp.settings.SettingsRoute
import timber.log.Timber

/**
 * Settings on phones and tablets, including the notification settings of the system.
 */
class MobileSettingsNavigator : SettingsNavigator {
    override fun navigateToSettings(controller: NavController) {
        controller.navigate(SettingsRoute.INSTANCE, navOptions { launchSingleTop = true })
    }

    override fun navigateToAndroidNotificationSettings(activity: FragmentActivity) {
        val intent = Intent()
        // These strings equal Settings.ACTION_APP_NOTIFICATION_SETTINGS and
        // Settings.EXTRA_APP_PACKAGE, naming this app's package.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
        // Any exception, such as no activity handling the action, is only logged as a warning, so
        // the caller sees no failure.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            Timber.w(e, "Could not navigate to android notification settings")
        }
    }

    override fun navigateToNotificationPermission(controller: NavController) {
        // No single top here, so each call pushes the permission screen again.
        controller.navigate(PushPermissionRoute)
    }

    override fun navigateToNotificationSettingsRedirection(controller: NavController) {
        controller.navigate(NotificationSettingsRedirectionRoute.INSTANCE, navOptions { launchSingleTop = true })
    }
}
