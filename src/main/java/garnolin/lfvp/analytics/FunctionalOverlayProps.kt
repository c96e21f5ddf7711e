package garnolin.lfvp.analytics

/**
 * Metadata when interacting with the functional overlay
 *
 * @param screenName Name of current section.
 * @param notificationId ID of the notification you opened.
 * @param notificationTitle Title of the notification.
 * @param detailId ID of the asset shown on screen.
 */
data class FunctionalOverlayProps(
    val screenName: String,
    val notificationId: String,
    val notificationTitle: String,
    val detailId: String?
) {
    @JvmName("applyIncludedProperties\$client")
    internal fun applyIncludedProperties(props: LinkedHashMap<String, Any>) {
        props["screen_name"] = screenName
        props["notification_id"] = notificationId
        props["notification_title"] = notificationTitle
        // Overlay events always report the fixed list name and list id "overlay".
        props["list_name"] = "overlay"
        props["list_id"] = "overlay"
        // Without a detailId, screen_asset_id is left out rather than set to null.
        detailId?.let { props["screen_asset_id"] = it }
    }
}
