// Stand-in for the Snowplow Android tracker's HttpMethod.
package com.snowplowanalytics.snowplow.network

enum class HttpMethod {
    GET,
    POST,
}
