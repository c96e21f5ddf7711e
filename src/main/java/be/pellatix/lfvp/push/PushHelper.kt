package be.pellatix.lfvp.push

/**
 * The push helper's view of the notification permission and the user's opt-in.
 */
interface PushHelper {
    data class State(
        val hasAndroidPermissionGrant: Boolean,
        val shouldRequestPermission: Boolean,
        val hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications: Boolean,
    )
}
