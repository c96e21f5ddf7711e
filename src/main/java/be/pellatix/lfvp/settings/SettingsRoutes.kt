/*
 * Adds the settings screen and its notification redirection dialog to the app's navigation graph.
 */
package be.pellatix.lfvp.settings

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.addSettingsRoutes() {
    fragment<SettingsFragment, SettingsRoute>()
    dialog<NotificationSettingsRedirectionFragment, NotificationSettingsRedirectionRoute>()
}
