/*
 * Holds one received push's content, where only the message can never be null.
 */
package be.pellatix.lfvp.push.internal

internal data class PushNotificationData(
    val title: String?,
    val message: String,
    val deepLink: String?,
    val campaignId: String?,
    val imageUrl: String?,
)
