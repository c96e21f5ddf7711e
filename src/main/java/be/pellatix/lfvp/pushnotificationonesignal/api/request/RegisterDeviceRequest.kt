package be.pellatix.lfvp.pushnotificationonesignal.api.request

import com.squareup.moshi.o_2
import com.squareup.moshi.s_2

/**
 * Wire names come from the annotations, not the property names: deviceToken goes out as
 * "identifier", appVersionNumber as "game_version".
 */
@s_2(generateAdapter = true)
data class RegisterDeviceRequest(
        @o_2(name = "app_id")
        val appId: String,
        @o_2(name = "identifier")
        val deviceToken: String,
        @o_2(name = "notification_types")
        val subscribed: Int,
        @o_2(name = "language")
        val language: String,
        @o_2(name = "timezone")
        val timezone: String,
        @o_2(name = "game_version")
        val appVersionNumber: String,
        @o_2(name = "device_model")
        val deviceModel: String,
        @o_2(name = "device_os")
        val osVersion: String,
        @o_2(name = "external_user_id")
        val externalUserId: String?,
        @o_2(name = "test_type")
        val testType: Int? = null,
        @o_2(name = "device_type")
        val deviceType: Int = androidDeviceType
) {
    companion object{
        /**
         * Default for deviceType, so every request carries device_type 1 unless a caller overrides
         * it.
         */
        private const val androidDeviceType = 1
    }
}
