// Stand-in for the Snowplow Android tracker's events, each with the context entities attached to it.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

abstract class Event {
    val entities: MutableList<SelfDescribingJson> = mutableListOf()
}

class ScreenView(val name: String) : Event() {
    var type: String? = null
}

class Structured(val category: String, val action: String) : Event() {
    var label: String? = null
    var property: String? = null
    var value: Double? = null
}

class SelfDescribing(val schema: String, val payload: Any?) : Event()

class DeepLinkReceived(val url: String) : Event() {
    var referrer: String? = null
}
