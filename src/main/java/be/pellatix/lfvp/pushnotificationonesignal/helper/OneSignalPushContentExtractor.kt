/*
 * Describes the custom push content read from JSON: an optional tags object under key a, holding
 * an optional campaign id, and an optional link under key u.
 */
package be.pellatix.lfvp.pushnotificationonesignal.helper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class OneSignalPushContentExtractor {

    @JsonClass(generateAdapter = true)
    data class CustomPushContentData(
        @Json(name = "a") val tags: CustomTagsData?,
        @Json(name = "u") val deepLink: String?,
    )

    @JsonClass(generateAdapter = true)
    data class CustomTagsData(
        @Json(name = "CAMPAIGN_ID") val campaignId: String?,
    )
}
