/*
 * Base of the Snowplow event models. Creator.create maps each TrackingEvent kind to its matching
 * subclass, passing along the event's parameters and the Snowplow config, and each subclass
 * derives its fields from that shared map.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.TrackingConfig

internal sealed class SnowplowEvent {

	object Creator {

		fun create(trackingEvent: TrackingEvent, snowplowConfig: TrackingConfig.Snowplow) = when (trackingEvent) {
			is TrackingEvent.PageView -> PageView(parameters = trackingEvent.parameters, config = snowplowConfig)
			is TrackingEvent.Structured -> Structured(parameters = trackingEvent.parameters, config = snowplowConfig)
			is TrackingEvent.Unstructured -> Unstructured(parameters = trackingEvent.parameters, config = snowplowConfig)
			is TrackingEvent.DeepLink -> DeepLink(parameters = trackingEvent.parameters, config = snowplowConfig)
		}

	}

	companion object {
		const val CONTEXT_KEY_SUFFIX = "Context"
		const val METHOD_KEY = "method"
	}

	abstract val parameters: Map<String, Any>

	/**
	 * Keeps the string values of parameters whose key ends in Context and drops the rest, so
	 * {aContext: "x", bContext: 3} gives ["x"].
	 */
	val customContexts: List<String> get() = parameters.filter { it.key.endsWith(CONTEXT_KEY_SUFFIX) }.values.mapNotNull { it as? String }

	/**
	 * Throws if the method entry is missing or is not a String, because the cast is unchecked.
	 */
	val method: String get() = parameters[METHOD_KEY] as String
}
