// Stand-in for the Snowplow Android tracker's SelfDescribingJson: a payload under a schema.
package com.snowplowanalytics.snowplow.payload

class SelfDescribingJson(
    val payload: Any?,
    val schema: String,
) {
    val map: Map<String, Any?>
        get() = mapOf("schema" to schema, "data" to payload)

    override fun toString(): String = map.toString()
}
