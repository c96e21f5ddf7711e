/*
 * The request body for device registration. A generated Moshi adapter serializes it, mapping each
 * snake_case JSON name onto a Kotlin property, and testType and deviceType have defaults, so
 * callers may leave them out.
 */
package be.pellatix.lfvp.pushnotificationonesignal.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceRequest(
        @Json(name = "app_id")
        val appId: String,
        @Json(name = "identifier")
        val deviceToken: String,
        @Json(name = "notification_types")
        val subscribed: Int,
        @Json(name = "language")
        val language: String,
        @Json(name = "timezone")
        val timezone: String,
        @Json(name = "game_version")
        val appVersionNumber: String,
        @Json(name = "device_model")
        val deviceModel: String,
        @Json(name = "device_os")
        val osVersion: String,
        @Json(name = "external_user_id")
        val externalUserId: String?,
        @Json(name = "test_type")
        val testType: Int? = null,
        @Json(name = "device_type")
        val deviceType: Int = androidDeviceType
) {
    companion object{
        /**
         * The default for deviceType, written out as device_type when the caller passes none.
         */
        private const val androidDeviceType = 1
    }
}
