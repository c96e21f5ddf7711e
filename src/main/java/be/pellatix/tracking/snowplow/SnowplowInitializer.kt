/*
 * Builds a configured Snowplow tracker from a TrackingConfig.Snowplow and wraps it in a
 * SnowplowManager. init copies config values into network, tracker, session and optional focal
 * meter configurations made by SnowplowInstancesFactory. When an advertising id source is given,
 * init wires it in, then creates the tracker and a device context. The focal meter receives a user
 * id function that hashes the app set id, or a fallback id, with a salted SHA-256 digest. The
 * factories are constructor parameters with singleton defaults, so tests can swap them.
 */
package be.pellatix.tracking.snowplow

import android.content.Context

import be.pellatix.tracking.AdvertisingIdProvider
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.device.DeviceInfo
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.config.testEndpointOverride
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.deviceContext.DeviceContextFactory
import be.pellatix.tracking.util.AppSetIdProvider

import com.snowplowanalytics.snowplow.configuration.Configuration

/**
 * Initializes the Snowplow SDK.
 */
internal class SnowplowInitializer(
    private val snowplowInstancesFactory: SnowplowInstancesFactory = SnowplowInstancesFactory,
    private val messageDigestFactory: MessageDigestFactory = MessageDigestFactory,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val deviceContextFactory: DeviceContextFactory = DeviceContextFactory(deviceInfo),
) {

    /**
     * Appends SALT, encodes the result as UTF-8 and takes its SHA-256 digest. Each of the 32
     * digest bytes is formatted as two lowercase hex digits, so the result is always 64
     * characters. Java formats a negative Byte unsigned, so -1 becomes "ff".
     */
    private fun hash(input: String): String {
        fun ByteArray.toHexString() = joinToString("") {
            String.format("%02x", it)
        }
        return (input + SALT).run {
            toByteArray().run {
                messageDigestFactory.create("SHA-256").digest(this).toHexString()
            }
        }
    }

    // Hashes the app set id, or the given fallback id when no app set id is available
    private fun hashedUserIdProvider(appSetIdProvider: AppSetIdProvider): (String) -> String {
        // The app set id is read on every call of the returned function, not once here. The
        // fallback is hashed only while the app set id is null.
        return { fallbackId ->
            appSetIdProvider.appSetId.let {
                hash(it ?: fallbackId)
            }
        }
    }

    fun init(
        context: Context,
        config: TrackingConfig.Snowplow,
        consentReader: ConsentReader,
        appSetIdProvider: AppSetIdProvider,
        advertisingIdProvider: AdvertisingIdProvider?,
        abTestsProvider: AbTestsProvider?,
        responseListener: TrackingResponseListener?,
        initConfigType: InitConfigType
    ): SnowplowManager {
        // Network Configuration
        val testEndpointOverride = InitConfigHandler.testEndpointOverride
        // An endpoint override from InitConfigHandler takes precedence over the endpoint in the
        // config.
        val networkConfiguration = snowplowInstancesFactory.createNetworkConfiguration(testEndpointOverride ?: config.endpoint)

        // Tracker Configuration
        val trackerConfiguration = snowplowInstancesFactory.createTrackerConfiguration(config.trackerConfiguration.appIdAndroid).apply {
            base64encoding = config.trackerConfiguration.base64Encoding
            sessionContext = config.trackerConfiguration.sessionContext
            platformContext = config.trackerConfiguration.platformContext
            geoLocationContext = config.trackerConfiguration.geoLocationContext
            lifecycleAutotracking = config.trackerConfiguration.lifecycleAutotracking
            screenViewAutotracking = config.trackerConfiguration.screenViewAutotracking
            screenContext = config.trackerConfiguration.screenContext
            applicationContext = config.trackerConfiguration.applicationContext
            exceptionAutotracking = config.trackerConfiguration.exceptionAutotracking
            screenEngagementAutotracking = config.trackerConfiguration.screenEngagementAutotracking
            installAutotracking = config.trackerConfiguration.installAutotracking
            // Anonymisation is forced off whatever the config says.
            userAnonymisation = false
            deepLinkContext = config.trackerConfiguration.deepLinkContext
        }

        // Session Configuration
        val sessionConfiguration = snowplowInstancesFactory.createSessionConfiguration(
            config.sessionConfig.foregroundTimeoutMinutes,
            config.sessionConfig.backgroundTimeoutMinutes
        )

        // Focal Meter Configuration
        val foregroundConfig = config.focalMeterConfiguration
        // A missing focal meter section and a disabled flag both leave the configuration null.
        val focalMeterConfiguration = if (foregroundConfig?.focalMeterEnabledAndroid == true) {
            snowplowInstancesFactory.createFocalMeterConfigurationFactory(
                foregroundConfig.focalMeterEndpoint,
                hashedUserIdProvider(appSetIdProvider)
            )
        } else {
            null
        }

        // filterNotNull drops the absent focal meter entry, so the tracker never receives a null
        // configuration.
        val configurations = listOf<Configuration?>(
            trackerConfiguration,
            sessionConfiguration,
            focalMeterConfiguration
        ).filterNotNull().toTypedArray()

        // The array holds the same trackerConfiguration object, so setting the retriever after the
        // array is built still takes effect. It only needs to happen before createTracker.
        advertisingIdProvider?.let { idProvider ->
            trackerConfiguration.platformContextRetriever = snowplowInstancesFactory.createPlatformContextRetriever()
                .apply {
                    // The advertising id is fetched when this lambda is invoked, not during init.
                    androidIdfa = { idProvider.getAdvertisingId() }
                }
        }

        val tracker = snowplowInstancesFactory.createTracker(context, config.namespace, networkConfiguration, configurations)

        val deviceContext = deviceContextFactory.create(context, initConfigType)

        // The device context is built after the tracker and is passed with it, since the manager
        // holds both.
        return SnowplowManager(tracker, config, consentReader, deviceContext, abTestsProvider, responseListener)
    }

    companion object {
        private const val SALT = "SALT_PLACEHOLDER"
    }
}
