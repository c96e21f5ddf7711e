/*
 * Derives a page view's title and URL from the screen_name and url_name parameters, with the
 * configured Snowplow defaults as fallbacks.
 */
package be.pellatix.tracking.snowplow.model

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.util.stringValue

internal data class PageView(override val parameters: Map<String, Any>,
							 val config: TrackingConfig.Snowplow): SnowplowEvent() {

	/**
	 * Both values are computed once, at construction, from the map given then.
	 */
	val pageTitle: String = parameters.stringValue(PAGE_TITLE_KEY, fallback = config.defaultValues.pageTitle, logIfDefaultValue = true)
	val pageUrl: String = parameters.stringValue(PAGE_URL_KEY, fallback = config.defaultValues.pageUrl, logIfDefaultValue = true)

	companion object {
		private const val PAGE_TITLE_KEY = "screen_name"
		private const val PAGE_URL_KEY = "url_name"
	}

}
