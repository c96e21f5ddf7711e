/*
 * Wraps the device context, turned into a map, as a self-describing JSON entity under the tracking
 * SDK schema from the Snowplow config.
 */
package be.pellatix.tracking.builder

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.deviceContext.DeviceContext

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

internal object DeviceContextEventBuilder {

    fun build(deviceContext: DeviceContext, snowplowConfig: TrackingConfig.Snowplow): SelfDescribingJson {
        return SelfDescribingJson(
            payload = deviceContext.toMap(),
            schema = snowplowConfig.schema.trackingSdk
        )
    }
}
