// Stand-in for the Snowplow Android tracker's entry point: creates trackers that keep their events
// in memory and send nothing.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.controller.TrackerControllerImpl

object Snowplow {
    private val trackers = mutableMapOf<String, TrackerController>()

    /** A tracker per namespace; creating one again for a namespace replaces the earlier one. */
    @JvmStatic
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration,
    ): TrackerController = synchronized(trackers) {
        TrackerControllerImpl(namespace, network, configurations.toList()).also { trackers[namespace] = it }
    }
}
