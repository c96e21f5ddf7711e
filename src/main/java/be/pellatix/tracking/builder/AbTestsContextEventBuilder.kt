/*
 * Wraps experiment-to-variant pairs as a self-describing JSON context under the A/B test schema
 * that the Snowplow config supplies.
 */
package be.pellatix.tracking.builder

import be.pellatix.tracking.config.TrackingConfig

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

import java.util.Collections

internal object AbTestsContextEventBuilder {

    fun build(
        experiments: Map<String, String>,
        snowplowConfig: TrackingConfig.Snowplow
    ): SelfDescribingJson {
        val abTestsContext = snowplowConfig.schema.abTestContext

        // Each entry becomes one object, so home mapped to B gives {testId: home, variant: B}, and
        // an empty map yields an empty list.
        val variations = experiments.map { experiment ->
            mapOf(
                "testId" to experiment.key,
                "variant" to experiment.value
            )
        }

        return SelfDescribingJson(
            Collections.singletonMap("variations", variations),
            abTestsContext
        )
    }
}
