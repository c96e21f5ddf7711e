/*
 * Holds one push's content with the same fields as PushNotificationData, only the message
 * required.
 */
package be.pellatix.lfvp.push.onesignal

internal data class OneSignalPushNotification(
    val title: String?,
    val message: String,
    val deepLink: String?,
    val campaignId: String?,
    val imageUrl: String?,
)
