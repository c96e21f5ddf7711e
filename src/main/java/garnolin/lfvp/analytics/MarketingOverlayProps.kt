package garnolin.lfvp.analytics

/**
 * Metadata when interacting with the marketing overlay
 *
 * @param screenName Name of current section.
 * @param notificationId ID of the notification you opened.
 * @param notificationTitle Title of the notification.
 * @param campaignId ID of the campaign.
 */
data class MarketingOverlayProps(
    val screenName: String,
    val notificationId: String,
    val notificationTitle: String,
    val campaignId: String,
) {
    @JvmName("applyIncludedProperties\$client")
    internal fun applyIncludedProperties(props: LinkedHashMap<String, Any>) {
        props["screen_name"] = screenName
        props["notification_id"] = notificationId
        props["notification_title"] = notificationTitle
        // Uses the same fixed overlay list values as the functional overlay, and campaign_id is
        // always written.
        props["list_name"] = "overlay"
        props["list_id"] = "overlay"
        props["campaign_id"] = campaignId
    }
}
