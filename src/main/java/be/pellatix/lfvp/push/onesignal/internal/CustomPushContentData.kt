/*
 * Deserializes with kotlinx.serialization a JSON object whose short keys "a" and "u" carry the
 * tags object and the deep link.
 */
package be.pellatix.lfvp.push.onesignal.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CustomPushContentData(
    @SerialName("a")
    val tags : CustomTagsData?,
    @SerialName("u")
    val deepLink : String?
)
