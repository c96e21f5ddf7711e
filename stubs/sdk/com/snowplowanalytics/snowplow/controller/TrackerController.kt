// Stand-in for the Snowplow Android tracker's TrackerController: tracking keeps the event in memory
// (nothing is sent).
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

interface TrackerController {
    var appId: String

    val namespace: String

    /** The tracked events, oldest first. */
    val trackedEvents: List<Event>

    fun track(event: Event): UUID?
}

internal class TrackerControllerImpl(
    override val namespace: String,
    val network: NetworkConfiguration,
    val configurations: List<Configuration>,
) : TrackerController {
    override var appId: String =
        configurations.filterIsInstance<TrackerConfiguration>().firstOrNull()?.appId ?: ""

    private val events = mutableListOf<Event>()

    override val trackedEvents: List<Event>
        get() = synchronized(events) { events.toList() }

    override fun track(event: Event): UUID? {
        synchronized(events) { events.add(event) }
        return UUID.randomUUID()
    }
}
