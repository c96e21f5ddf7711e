package be.pellatix.lfvp.push.api

fun interface RemoteNotificationContentExtractor {

    /** The content of a received push, or null when the data holds no notification. */
    fun extractPushContent(data: Map<String, String>): Content?

    /**
     * Only message is required; title, deep link, campaign and image may be null.
     */
    data class Content(
        val title: String?,
        val message: String,
        val deepLink: String?,
        val campaignId: String?,
        val imageUrl: String?,
    )
}
