package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
data class InitConfig(
    val gtm: GTM? = null,
    val snowplow: Snowplow? = null
) {
    @Generated
    @Serializable
    data class GTM(
        val containerFile: String? = null
    ) {
        companion object {
            const val GTM_DEFAULT_DIRECTORY = "containers"
        }
    }

    @Generated
    @Serializable
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration? = null,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String,
        val emitABTestContexts: Boolean
    )

    @Generated
    @Serializable
    data class DefaultValues(
        val pageUrl: String,
        val pageTitle: String,
        val eventCategory: String,
        val eventAction: String,
        val eventLabel: String? = null,
        val eventProperty: String? = null,
        val eventValue: Double? = null
    )

    @Generated
    @Serializable
    data class TrackerConfiguration(
        val appIdAndroid: String,
        val applicationContext: Boolean,
        val sessionContext: Boolean,
        val platformContext: Boolean,
        val geoLocationContext: Boolean,
        val screenContext: Boolean,
        val base64Encoding: Boolean,
        val lifecycleAutotracking: Boolean,
        val screenViewAutotracking: Boolean,
        val screenEngagementAutotracking: Boolean = false,
        val exceptionAutotracking: Boolean,
        val installAutotracking: Boolean,
        val deepLinkContext: Boolean,
    )

    @Generated
    @Serializable
    data class FocalMeterConfiguration(
        val focalMeterEnabledAndroid: Boolean,
        val focalMeterEndpoint: String
    )

    @Generated
    @Serializable
    data class SessionConfig(
        val foregroundTimeoutMinutes: Int,
        val backgroundTimeoutMinutes: Int
    )

    @Generated
    @Serializable
    data class Schema(
        val userContext: String,
        val customData: String,
        val screenViewId: String,
        val trackingError: String,
        val trackingSdk: String,
        val jsonConsent: String,
        val pipedConsent: String,
        val abTestContext: String
    )
}
