/*
 * Turns a structured event's parameter map into Snowplow's category, action, label, property and
 * value fields, taking each from its set-prefixed key or else from the configured default.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.util.optionalDoubleValue
import be.pellatix.tracking.util.optionalStringValue
import be.pellatix.tracking.util.stringValue

internal data class Structured(override val parameters: Map<String, Any>,
							   val config: TrackingConfig.Snowplow) : SnowplowEvent() {

	/**
	 * Category and action are non-null, so they always resolve to a string.
	 */
	val category: String = parameters.stringValue(CATEGORY_KEY, fallback = config.defaultValues.eventCategory)
	val action: String = parameters.stringValue(ACTION_KEY, fallback = config.defaultValues.eventAction)
	/**
	 * Label, property and value are typed nullable, unlike category and action.
	 */
	val label: String? = parameters.optionalStringValue(LABEL_KEY, fallback = config.defaultValues.eventLabel)
	val property: String? = parameters.optionalStringValue(PROPERTY_KEY, fallback = config.defaultValues.eventProperty)
	val value: Double? = parameters.optionalDoubleValue(VALUE_KEY, fallback = config.defaultValues.eventValue)
	/**
	 * Holds at most one entry, the gigyaId parameter if present; an absent id gives an empty map.
	 */
	val userContext: Map<String, Any> = parameters.filter { it.key == GIGYA_ID_KEY }

	companion object {
		private const val CATEGORY_KEY = "setCategory"
		private const val ACTION_KEY = "setAction"
		private const val LABEL_KEY = "setLabel"
		private const val PROPERTY_KEY = "setProperty"
		private const val VALUE_KEY = "setValue"
		private const val GIGYA_ID_KEY = "gigyaId"
	}

}
