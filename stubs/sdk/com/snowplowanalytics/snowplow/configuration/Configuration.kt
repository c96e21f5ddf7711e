// Stand-in for the Snowplow Android tracker's configuration classes.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever
import com.snowplowanalytics.snowplow.util.TimeMeasure

interface Configuration

class NetworkConfiguration(
    val endpoint: String,
    val method: HttpMethod = HttpMethod.POST,
) : Configuration

class TrackerConfiguration(
    var appId: String,
) : Configuration {
    /**
     * Every flag here starts false, while in the Snowplow tracker several, such as base64encoding,
     * sessionContext and platformContext, default to true.
     */
    var base64encoding: Boolean = false
    var sessionContext: Boolean = false
    var platformContext: Boolean = false
    var geoLocationContext: Boolean = false
    var lifecycleAutotracking: Boolean = false
    var screenViewAutotracking: Boolean = false
    var screenContext: Boolean = false
    var applicationContext: Boolean = false
    var exceptionAutotracking: Boolean = false
    var screenEngagementAutotracking: Boolean = false
    var installAutotracking: Boolean = false
    var userAnonymisation: Boolean = false
    var deepLinkContext: Boolean = false
    var platformContextRetriever: PlatformContextRetriever? = null
}

class SessionConfiguration(
    val foregroundTimeout: TimeMeasure,
    val backgroundTimeout: TimeMeasure,
) : Configuration

/** Audience measurement: the endpoint and how a user id is mapped before it goes out. */
class FocalMeterConfiguration(
    val endpoint: String,
    val processUserId: ((String) -> String)? = null,
) : Configuration
