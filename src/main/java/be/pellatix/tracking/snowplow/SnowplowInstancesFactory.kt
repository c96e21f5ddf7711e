/*
 * Wraps the construction of Snowplow tracker objects and configurations in one internal object, so
 * callers can build them from plain strings and numbers. Each method builds one object and keeps
 * no state. createTracker needs a network configuration and an array of other configurations, so
 * callers build those with the other methods first and then pass them in.
 */
package be.pellatix.tracking.snowplow

import android.content.Context

import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.FocalMeterConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever
import com.snowplowanalytics.snowplow.util.TimeMeasure

import java.util.concurrent.TimeUnit

internal object SnowplowInstancesFactory {
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        config: Array<out Configuration>
    ): TrackerController {
        // The array is spread into the library's vararg parameter. An empty array creates the
        // tracker with only the network configuration.
        return Snowplow.createTracker(context, namespace, network, *config)
    }

    fun createTrackerConfiguration(appId: String): TrackerConfiguration {
        return TrackerConfiguration(appId)
    }

    /**
     * Both timeouts are whole minutes, foreground first. For example, 30 and 60 become TimeMeasure
     * values of 30 minutes and 60 minutes.
     */
    fun createSessionConfiguration(
        foregroundMinutes: Int,
        backgroundMinutes: Int
    ): SessionConfiguration =
        SessionConfiguration(
            TimeMeasure(foregroundMinutes.toLong(), TimeUnit.MINUTES),
            TimeMeasure(backgroundMinutes.toLong(), TimeUnit.MINUTES)
        )

    fun createNetworkConfiguration(endpoint: String): NetworkConfiguration {
        // Every network configuration built here sends events by POST to the given endpoint.
        return NetworkConfiguration(endpoint, HttpMethod.POST)
    }

    fun createPlatformContextRetriever(): PlatformContextRetriever {
        return PlatformContextRetriever()
    }

    fun createFocalMeterConfigurationFactory(
        kantarEndpoint: String,
        processUserId: (String) -> String
    ): FocalMeterConfiguration {
        // The user-id function is passed to the configuration unchanged and is not called here.
        return FocalMeterConfiguration(
            kantarEndpoint,
            processUserId
        )
    }
}
