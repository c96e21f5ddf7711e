/*
 * Splits an unstructured event's parameters into its schema and the remaining custom data.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.util.stringValue

internal data class Unstructured(override val parameters: Map<String, Any>, val config: TrackingConfig.Snowplow): SnowplowEvent() {

	/**
	 * Drops context entries and the schema and method keys, so {schema, method, aContext, x}
	 * leaves only x.
	 */
	val customData: Map<String, Any> = parameters
		.filter { !it.key.endsWith(CONTEXT_KEY_SUFFIX) }
		.filter { !listOf(SCHEMA_KEY, METHOD_KEY).contains(it.key) }

	val schema = parameters.stringValue(SCHEMA_KEY, fallback = config.schema.trackingError, logIfDefaultValue = true)

	companion object {
		private const val SCHEMA_KEY = "schema"
	}

}
