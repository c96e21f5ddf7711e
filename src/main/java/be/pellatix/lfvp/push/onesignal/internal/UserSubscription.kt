package be.pellatix.lfvp.push.onesignal.internal

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The push subscription of this device as sent to OneSignal. */
@Serializable
data class UserSubscription internal constructor(
    val type: String = "AndroidPush",
    val token: String,
    val enabled: Boolean,
    @SerialName("notification_types") val notificationTypes: Int,
    @SerialName("app_version") val appVersion: String,
    @SerialName("device_model") val deviceModel: String,
    @SerialName("device_os") val osVersion: String,
) {
    /**
     * The primary constructor is internal (the JSON adapter reads through it), so outside callers
     * use this one: type keeps its default, appVersion is a fixed string, and osVersion comes from
     * the running device.
     */
    constructor(token: String, deviceModel: String, enabled: Boolean, notificationTypes: Int) : this(
        token = token,
        enabled = enabled,
        notificationTypes = notificationTypes,
        appVersion = "23.251121",
        deviceModel = deviceModel,
        osVersion = Build.VERSION.RELEASE,
    )
}
