/*
 * Holds per-event context about the platform, device, account and login state and flattens it into
 * an ordered map of extras.
 */
package be.pellatix.lfvp.analytics.gen

class DefaultExtras(
    val platformZone: PlatformZone,
    val timestampInSeconds: Long,
    val deviceType: DeviceType,
    val isOffline: Boolean,
    val accountId: String?,
    val deviceId: String,
    val userProfileId: String?,
    val isLoggedIn: Boolean,
    val hashedEmail: String?,
    val hashedFirstName: String?,
    val hashedBirthday: String?
) {
    /**
     * Builds a new map on each call in field order and leaves out the five nullable fields when
     * they are null; with all five null, the map holds only platform_zone, timestamp, device_type,
     * offline, device_id and logged_in.
     */
    internal fun toMap(): LinkedHashMap<String, Any?> {
        val default = LinkedHashMap<String, Any?>()
        default["platform_zone"] = platformZone.rawValue
        default["timestamp"] = timestampInSeconds
        default["device_type"] = deviceType.rawValue
        default["offline"] = isOffline
        if (accountId != null) {
            default["account_id"] = accountId
        }
        default["device_id"] = deviceId
        if (userProfileId != null) {
            default["user_profile_id"] = userProfileId
        }
        default["logged_in"] = isLoggedIn
        if (hashedEmail != null) {
            default["fb_user_em"] = hashedEmail
        }
        if (hashedFirstName != null) {
            default["fb_user_fn"] = hashedFirstName
        }
        if (hashedBirthday != null) {
            default["fb_user_bd"] = hashedBirthday
        }
        return default
    }
}
