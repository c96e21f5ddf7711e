/*
 * Builds a Snowplow manager from the tracking configs and routes events and context building
 * through it. The manager is made in init from the first Snowplow config and replaced whenever
 * onUpdateConfig runs; with no such config it stays null, so track does nothing and buildContext
 * returns null. Consent state is read from the consent reader on demand.
 */
package be.pellatix.tracking

import android.content.Context

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.snowplow.SnowplowInitializer
import be.pellatix.tracking.snowplow.SnowplowManager
import be.pellatix.tracking.util.AppSetIdProvider

class TrackingSDK internal constructor(
        private val applicationContext: Context,
        trackingConfigs: List<TrackingConfig>,
        private val advertisingIdProvider: AdvertisingIdProvider?,
        private val responseListener: TrackingResponseListener?,
        private val appSetIdProvider: AppSetIdProvider,
        private val abTestsProvider: AbTestsProvider?,
        private val consentReader: ConsentReader,
        initConfigType: InitConfigType,
        private val snowPlowInitializer: SnowplowInitializer = SnowplowInitializer()
) {
    /**
     * The factory is internal and fills every argument except the Snowplow initializer, which
     * keeps its default.
     */
    internal companion object Factory {
        fun create(
                applicationContext: Context,
                trackingConfigs: List<TrackingConfig>,
                advertisingIdProvider: AdvertisingIdProvider?,
                responseListener: TrackingResponseListener?,
                appSetIdProvider: AppSetIdProvider,
                abTestsProvider: AbTestsProvider?,
                consentReader: ConsentReader,
                initConfigType: InitConfigType
        ) = TrackingSDK(
                applicationContext = applicationContext,
                trackingConfigs = trackingConfigs,
                advertisingIdProvider = advertisingIdProvider,
                responseListener = responseListener,
                appSetIdProvider = appSetIdProvider,
                abTestsProvider = abTestsProvider,
                consentReader = consentReader,
                initConfigType = initConfigType
        )
    }

    private var snowplow: SnowplowManager?

    init {
        snowplow = createSnowplowManager(initConfigType, trackingConfigs)
    }

    private fun createSnowplowManager(initConfigType: InitConfigType, configs: List<TrackingConfig>): SnowplowManager? {
        // find takes the first Snowplow entry and ignores any later ones; the cast holds because
        // find matched only that subtype.
        val config = configs.find { it is TrackingConfig.Snowplow } ?: return null
        return snowPlowInitializer.init(
            applicationContext,
            config as TrackingConfig.Snowplow,
            consentReader,
            appSetIdProvider,
            advertisingIdProvider,
            abTestsProvider,
            responseListener,
            initConfigType,
        )
    }

    internal fun buildContext(parameters: Map<String, Any?>): String? = snowplow?.buildContext(parameters)
    /**
     * Not cached: each read asks the consent reader again.
     */
    internal val consentSet: Boolean
        get() = consentReader.isConsentSet()

    /**
     * Replaces the manager outright; a config list without a Snowplow entry sets it to null, and
     * later events are dropped.
     */
    internal fun onUpdateConfig(initConfigType: InitConfigType, newConfigs: List<TrackingConfig>) {
        snowplow = createSnowplowManager(initConfigType, newConfigs)
    }

    /**
     * The same manager first converts the event to a Snowplow event and then tracks it.
     */
    fun track(event: TrackingEvent) {
        snowplow?.let {
            val trackedEvent = it.createSnowplowEvent(event)
            it.track(trackedEvent)
        }
    }
}
