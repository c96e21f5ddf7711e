/*
 * Reads the deep-link and referrer URLs of a deep-link event from its parameter map.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.config.TrackingConfig

internal data class DeepLink(override val parameters: Map<String, Any>, val config: TrackingConfig.Snowplow) : SnowplowEvent() {

	val referrerUrl: String? = parameters[REFERRER_URL_KEY] as? String
	/**
	 * A missing or non-string value becomes an empty string rather than null.
	 */
	val deepLinkUrl: String = parameters[DEEP_LINK_URL_KEY] as? String ?: ""

	companion object {
		private const val DEEP_LINK_URL_KEY = "deep_link_url"
		private const val REFERRER_URL_KEY = "referrer_url"
	}

}
