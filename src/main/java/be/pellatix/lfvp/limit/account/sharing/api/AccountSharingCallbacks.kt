package be.pellatix.lfvp.limit.account.sharing.api

import androidx.fragment.app.FragmentActivity
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler
import garnolin.lfvp.analytics.AnalyticsEventTracker

/**
 * What the account-sharing wizards ask of the app: its tracker, its error screen, a restart at the
 * home screen once the device is sorted out, and signing out.
 */
interface AccountSharingCallbacks {
    val analyticsEventTracker: AnalyticsEventTracker
    val errorDataHandler: ErrorDataHandler

    fun restartToHome(activity: FragmentActivity)

    fun performLogoutActions()

    fun onNonHomeLocationDetectedLogoutButtonClicked(activity: FragmentActivity)
}
