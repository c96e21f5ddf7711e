package be.pellatix.lfvp.push.internal

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Told when the notification permission was granted or taken away. As an app lifecycle observer
 * it checks the permission each time the app comes to the foreground.
 */
interface PushNotificationPermissionChangeListener : DefaultLifecycleObserver {
    fun onNotificationPermissionChanged(granted: Boolean)
}
