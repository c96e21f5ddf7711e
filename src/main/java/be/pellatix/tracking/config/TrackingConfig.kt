/*
 * Holds the tracking setup as a sealed hierarchy whose Snowplow variant groups the settings into
 * nested data classes: fallback event values, tracker switches, an optional meter block, session
 * timeouts and schema strings. The secondary constructor is the bridge from InitConfig.Snowplow,
 * copying each value into these types one to one without changing any value. Everything except
 * Schema.trackingSdk is read-only after construction.
 */
package be.pellatix.tracking.config

/**
 * Because the class is sealed, a when over a TrackingConfig can name each subclass and skip the
 * else branch, and new subclasses can only come from this package and module.
 */
sealed class TrackingConfig {

    /**
     * Each value is taken as given, with no checks on the endpoint, namespace or consent string.
     * focalMeterConfiguration is the only nullable member at this level.
     */
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration?,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String,
        val emitABTestContexts: Boolean,
    ) : TrackingConfig() {

        /**
         * Four values are required, while label, property and value may be null, so code reading
         * them must handle a missing label or a missing numeric value.
         */
        data class DefaultValues(
            val pageUrl: String,
            val pageTitle: String,
            val eventCategory: String,
            val eventAction: String,
            val eventLabel: String?,
            val eventProperty: String?,
            val eventValue: Double?,
        )

        /**
         * appIdAndroid is the only text value here, and every other member is an on or off switch.
         */
        data class TrackerConfiguration(
            val appIdAndroid: String,
            val applicationContext: Boolean,
            val sessionContext: Boolean,
            val platformContext: Boolean,
            val geoLocationContext: Boolean,
            val screenContext: Boolean,
            val base64Encoding: Boolean,
            val lifecycleAutotracking: Boolean,
            val screenEngagementAutotracking: Boolean,
            val screenViewAutotracking: Boolean,
            val exceptionAutotracking: Boolean,
            val installAutotracking: Boolean,
            val deepLinkContext: Boolean,
        )

        /**
         * In the parent this block can be null, which differs from a present block whose
         * focalMeterEnabledAndroid is false, because the second still carries an endpoint.
         */
        data class FocalMeterConfiguration(
            val focalMeterEnabledAndroid: Boolean,
            val focalMeterEndpoint: String,
        )

        /**
         * Timeouts are whole minutes with no range check, so a value such as 30 is stored as 30,
         * and zero or negative values pass through unchanged.
         */
        data class SessionConfig(
            val foregroundTimeoutMinutes: Int,
            val backgroundTimeoutMinutes: Int
        )

        /**
         * trackingSdk is a var, and because data class equals and hashCode use it, changing it
         * after the object sits in a hash-based set or map key changes its hash.
         */
        data class Schema(
            val userContext: String,
            val customData: String,
            val screenViewId: String,
            val trackingError: String,
            var trackingSdk: String,
            val jsonConsent: String,
            val pipedConsent: String,
            val abTestContext: String
        )

        /**
         * New nested instances are built here, so the result shares its nested objects with the
         * source only through the String, Boolean and number values it copies.
         */
        constructor(snowplowInitConfig: InitConfig.Snowplow) : this(
            namespace = snowplowInitConfig.namespace,
            endpoint = snowplowInitConfig.endpoint,
            defaultValues = DefaultValues(
                pageUrl = snowplowInitConfig.defaultValues.pageUrl,
                pageTitle = snowplowInitConfig.defaultValues.pageTitle,
                eventCategory = snowplowInitConfig.defaultValues.eventCategory,
                eventAction = snowplowInitConfig.defaultValues.eventAction,
                eventLabel = snowplowInitConfig.defaultValues.eventLabel,
                eventProperty = snowplowInitConfig.defaultValues.eventProperty,
                eventValue = snowplowInitConfig.defaultValues.eventValue,
            ),
            trackerConfiguration = TrackerConfiguration(
                appIdAndroid = snowplowInitConfig.trackerConfiguration.appIdAndroid,
                applicationContext = snowplowInitConfig.trackerConfiguration.applicationContext,
                sessionContext = snowplowInitConfig.trackerConfiguration.sessionContext,
                platformContext = snowplowInitConfig.trackerConfiguration.platformContext,
                geoLocationContext = snowplowInitConfig.trackerConfiguration.geoLocationContext,
                screenContext = snowplowInitConfig.trackerConfiguration.screenContext,
                base64Encoding = snowplowInitConfig.trackerConfiguration.base64Encoding,
                lifecycleAutotracking = snowplowInitConfig.trackerConfiguration.lifecycleAutotracking,
                screenEngagementAutotracking = snowplowInitConfig.trackerConfiguration.screenEngagementAutotracking,
                screenViewAutotracking = snowplowInitConfig.trackerConfiguration.screenViewAutotracking,
                exceptionAutotracking = snowplowInitConfig.trackerConfiguration.exceptionAutotracking,
                installAutotracking = snowplowInitConfig.trackerConfiguration.installAutotracking,
                deepLinkContext = snowplowInitConfig.trackerConfiguration.deepLinkContext,
            ),
            focalMeterConfiguration = snowplowInitConfig.focalMeterConfiguration?.let {
                // The ?.let keeps a missing source block as null and only builds an instance when
                // one is present, copying both of its values.
                FocalMeterConfiguration(
                    focalMeterEnabledAndroid = it.focalMeterEnabledAndroid,
                    focalMeterEndpoint = it.focalMeterEndpoint
                )
            },
            sessionConfig = SessionConfig(
                foregroundTimeoutMinutes = snowplowInitConfig.sessionConfig.foregroundTimeoutMinutes,
                backgroundTimeoutMinutes = snowplowInitConfig.sessionConfig.backgroundTimeoutMinutes
            ),
            schema = Schema(
                userContext = snowplowInitConfig.schema.userContext,
                customData = snowplowInitConfig.schema.customData,
                screenViewId = snowplowInitConfig.schema.screenViewId,
                trackingError = snowplowInitConfig.schema.trackingError,
                trackingSdk = snowplowInitConfig.schema.trackingSdk,
                jsonConsent = snowplowInitConfig.schema.jsonConsent,
                pipedConsent = snowplowInitConfig.schema.pipedConsent,
                abTestContext = snowplowInitConfig.schema.abTestContext
            ),
            consentStructure = snowplowInitConfig.consentStructure,
            emitABTestContexts = snowplowInitConfig.emitABTestContexts,
        )
    }
}
