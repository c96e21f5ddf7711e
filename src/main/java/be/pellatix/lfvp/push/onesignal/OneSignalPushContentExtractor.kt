package be.pellatix.lfvp.push.onesignal

import be.pellatix.lfvp.push.api.RemoteNotificationContentExtractor
import be.pellatix.lfvp.push.onesignal.internal.CustomPushContentData
import kotlinx.serialization.json.Json

/**
 * Reads a push sent through the messaging service: title under "title", text under "alert", big
 * picture under "bicon", and its own JSON under "custom" with the deep link and the campaign id.
 * Blank values become null; a push without text holds no notification.
 */
class OneSignalPushContentExtractor : RemoteNotificationContentExtractor {
    private val json = Json { ignoreUnknownKeys = true }

    override fun extractPushContent(data: Map<String, String>): RemoteNotificationContentExtractor.Content? {
        val message = data["alert"]?.takeIf(String::isNotBlank) ?: return null
        val custom = data["custom"]?.let {
            runCatching { json.decodeFromString(CustomPushContentData.serializer(), it) }.getOrNull()
        }
        return RemoteNotificationContentExtractor.Content(
            title = data["title"]?.takeIf(String::isNotBlank),
            message = message,
            deepLink = custom?.deepLink?.takeIf(String::isNotBlank),
            campaignId = custom?.tags?.campaignId?.takeIf(String::isNotBlank),
            imageUrl = data["bicon"]?.takeIf(String::isNotBlank),
        )
    }
}
