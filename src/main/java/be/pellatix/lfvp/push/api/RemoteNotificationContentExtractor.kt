package be.pellatix.lfvp.push.api

interface RemoteNotificationContentExtractor {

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
