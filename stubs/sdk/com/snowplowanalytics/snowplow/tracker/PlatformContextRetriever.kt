// Stand-in for the Snowplow Android tracker's PlatformContextRetriever: overrides for platform
// context values (here, the advertising id).
package com.snowplowanalytics.snowplow.tracker

class PlatformContextRetriever {
    var androidIdfa: (() -> String?)? = null
}
