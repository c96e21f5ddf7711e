/*
 * Reads the CAMPAIGN_ID entry of the tags object that CustomPushContentData holds under key "a".
 */
package be.pellatix.lfvp.push.onesignal.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CustomTagsData(
    @SerialName("CAMPAIGN_ID")
    val campaignId: String?
)
