/*
 * Serializable user properties: timezone is written as timezone_id, and @Required makes decoding
 * fail when country is absent, even though it has a default.
 */
package be.pellatix.lfvp.push.onesignal.internal

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserProperties(
    val language: String,
    @SerialName("timezone_id") val timezone: String,
    @Required val country: String = "BE",
)
