package garnolin.lfvp.analytics

/**
 * Metadata when interacting with marketing-related elements
 *
 * @param screenName Name of current section.
 * @param campaignId ID of the campaign.
 * @param notificationId ID of the notification you opened.
 * @param notificationTitle Title of the notification.
 * @param ctaAssetId ID of the marketing instance.
 * @param screenAssetId ID of the marketing block.
 */
data class MarketingProps(
    val screenName: String,
    val campaignId: String,
    val notificationId: String,
    val notificationTitle: String,
    val ctaAssetId: String?,
    val screenAssetId: String?
) {
    /**
     * The four string fields are always written, and null asset ids leave their keys out.
     */
    @JvmName("applyIncludedProperties\$client")
    internal fun applyIncludedProperties(props: LinkedHashMap<String, Any>) {
        props["screen_name"] = screenName
        props["campaign_id"] = campaignId
        props["notification_id"] = notificationId
        props["notification_title"] = notificationTitle
        // ctaAssetId goes under the generic asset_id key, so it replaces any asset_id already in
        // the map.
        ctaAssetId?.let { props["asset_id"] = it }
        screenAssetId?.let { props["screen_asset_id"] = it }
    }
}
