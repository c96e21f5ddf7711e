/*
 * Serializable push-subscription record for one device, written and read by kotlinx.serialization
 * under the snake_case keys given by SerialName.
 */
package garnolin.lfvp.push

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if app_version is absent despite its default; testType has no default, so its key
 * must be present even when its value is null.
 */
@Serializable
data class UserSubscription(
    val type: String,
    val token: String,
    val enabled: Boolean,
    @SerialName("notification_types")
    val notificationTypes: Int,
    @Required
    @SerialName("app_version")
    val appVersion: String = "25.260320",
    @SerialName("device_model")
    val deviceModel: String,
    @SerialName("device_os")
    val osVersion: String,
    @SerialName("test_type")
    val testType: Int?,
)
