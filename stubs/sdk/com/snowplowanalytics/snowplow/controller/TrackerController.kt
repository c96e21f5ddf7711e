// Stand-in for the Snowplow Android tracker's TrackerController: tracking keeps the event in memory
// and sends it (Snowplow's tp2 payload) to the network configuration's collector endpoint.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.DeepLinkReceived
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.Structured
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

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

    /** Events go out one at a time, in order, off the caller's thread. */
    private val emitter = Executors.newSingleThreadExecutor { Thread(it, "snowplow-emitter").apply { isDaemon = true } }

    override fun track(event: Event): UUID? {
        synchronized(events) { events.add(event) }
        val id = UUID.randomUUID()
        val body = JSONObject().put("schema", "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4")
            .put("data", JSONArray().put(payload(event, id)))
        emitter.execute { send(body.toString()) }
        return id
    }

    private fun payload(event: Event, id: UUID): JSONObject {
        val out = JSONObject().put("eid", id.toString()).put("aid", appId).put("tna", namespace).put("p", "mob")
            .put("dtm", System.currentTimeMillis().toString())
        // Payloads always go out as plain JSON in ue_pr and co; the Snowplow tracker, with
        // base64encoding on, sends them base64-encoded as ue_px and cx instead.
        fun unstructured(schema: String, data: Any?) = out.put("e", "ue").put(
            "ue_pr",
            JSONObject().put("schema", "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0")
                .put("data", JSONObject().put("schema", schema).put("data", JSONObject.wrap(data))).toString(),
        )
        when (event) {
            is Structured -> out.put("e", "se").put("se_ca", event.category).put("se_ac", event.action)
                .putOpt("se_la", event.label).putOpt("se_pr", event.property).putOpt("se_va", event.value)
            is ScreenView -> unstructured("iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0", mapOf("name" to event.name, "type" to event.type))
            is SelfDescribing -> unstructured(event.schema, event.payload)
            is DeepLinkReceived -> unstructured("iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0", mapOf("url" to event.url, "referrer" to event.referrer))
        }
        // Only the event's own entities are sent; unlike the Snowplow tracker, no session,
        // platform or application context is added, whatever the configuration asks for.
        val contexts = JSONArray(event.entities.map { JSONObject.wrap(it.map) })
        return out.put("co", JSONObject().put("schema", "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1").put("data", contexts).toString())
    }

    /** A failed send loses the event (the tracker keeps no queue on disk). */
    private fun send(body: String) = runCatching {
        val connection = URL(network.endpoint.trimEnd('/') + "/com.snowplowanalytics.snowplow/tp2").openConnection() as HttpURLConnection
        // POST whatever network.method says, while the Snowplow tracker sends GET requests to the
        // /i path.
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.outputStream.use { it.write(body.toByteArray()) }
        connection.responseCode
        connection.disconnect()
    }
}
