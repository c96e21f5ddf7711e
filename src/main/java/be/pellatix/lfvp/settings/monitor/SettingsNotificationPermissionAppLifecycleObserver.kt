package be.pellatix.lfvp.settings.monitor

import a20.c_2

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import config.PushNotificationsFeatureFlagImpl

import featureflags.PushNotificationsFeatureFlag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import permissions.NotificationPermissionChecker

import preferences.AppPreferences

import push.PushNotificationManager

import vz.l0_2

import yh.a_2

/**
 * Tracks the state of the OS notification permission.
 *
 * On every resume the current notification permission is compared with the last
 * known one, which is kept in shared preferences. Push notifications are disabled
 * when the permission was lost and enabled when it was gained.
 *
 * @property prefsHolder Shared preferences.
 * @property permissionChecker Check to see if the notification permission is granted.
 * @property pushFlag Feature flag for push notifications.
 * @property pushManager Push notification manager.
 * @property application The application.
 *
 * @constructor Creates a new tracker for OS permission for notifications.
 */
class SettingsNotificationPermissionAppLifecycleObserver(
    private val prefsHolder: AppPreferences,
    private val permissionChecker: NotificationPermissionChecker,
    private val pushFlag: PushNotificationsFeatureFlag,
    private val pushManager: PushNotificationManager,
    private val application: Application,
) : a_2 {

    // Coroutine scope for the actions taken on a permission change.
    private val scope: CoroutineScope = CoroutineScope(l0_2.b)

    /**
     * Does absolutely nothing
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Purposely empty
    }

    /**
     * Does absolutely nothing
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Purposely empty
    }

    /**
     * Does absolutely nothing
     */
    override fun onPause(owner: LifecycleOwner) {
        // Purposely empty
    }

    /**
     * Compare previous notification permission to current and take action.
     *
     * Check the system to see if notifications are allowed. If the permission was gained
     * or lost since the previous check, push notifications are enabled or disabled
     * respectively.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Does nothing if push notifications are not enabled
        if (!(pushFlag as PushNotificationsFeatureFlagImpl).isEnabled()) return
        // Load the old known permission status.
        val oldStatus = prefsHolder.store.sharedPreferences.getBoolean("WAS_NOTIFICATION_PERMISSION_GRANTED", false)
        // Get the current permission status.
        val currentStatus = permissionChecker.isGranted()
        // Update the known permission status.
        val editor = prefsHolder.store.sharedPreferences.edit()
        // The new status is stored before any action, so the next resume compares against it even
        // while the launched work is still running or has failed. While the flag is off nothing is
        // stored, so the first resume after it is enabled compares against the value saved before
        // that.
        editor.putBoolean("WAS_NOTIFICATION_PERMISSION_GRANTED", currentStatus)
        // apply writes to disk asynchronously, but the in-memory value changes at once, so a quick
        // second resume already sees it.
        editor.apply()
        // Take action on permission change.
        when {
            // Only a change triggers work. Equal statuses match no branch and do nothing.
            oldStatus && !currentStatus -> {
                c_2.a.m("Notification permission lost, disabling push notifications.")
                // Both calls run in order in one coroutine, so resetPushTags starts only after
                // disableSendingPushNotifications returns.
                scope.launch {
                    pushManager.disableSendingPushNotifications()
                    resetPushTags(
                        pushManager = pushManager,
                        application = application,
                    )
                }
            }
            // With no stored value the old status reads as false, so a first resume with the
            // permission granted takes this branch.
            !oldStatus && currentStatus -> {
                c_2.a.m("Notification permission gained, enabling push notifications.")
                // Tags are localized only after enableSendingPushNotifications returns.
                scope.launch {
                    pushManager.enableSendingPushNotifications()
                    localizePushTags(
                        pushManager = pushManager,
                        application = application,
                    )
                }
            }
        }
    }

    /**
     * @suppress Remove from docs
     */
    override fun onStart(owner: LifecycleOwner) {
        // Purposely empty
    }

    /**
     * @suppress Remove from docs
     */
    override fun onStop(owner: LifecycleOwner) {
        // Purposely empty
    }
}
