/*
 * Maps an already-cleaned parameter map to a TrackingEvent subtype chosen by its method entry, and
 * passes the unwrapped parameters to each subtype. Page and screen views both become PageView,
 * while structured, custom event and any other method become Structured.
 */
package be.pellatix.tracking.builder

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.snowplow.SnowplowTypeUnwrapper

internal object TrackingEventBuilder : Builder<Map<String, String>, TrackingEvent> {

    private const val METHOD = "method"
    private const val METHOD_PAGE_VIEW = "page_view"
    private const val METHOD_SCREEN_VIEW = "screen_view"
    private const val METHOD_STRUCTURED_EVENT = "structured_event"
    private const val METHOD_UNSTRUCTURED_EVENT = "unstructured_event"
    private const val METHOD_CUSTOM_EVENT = "event"
    private const val METHOD_DEEP_LINK = "deep_link"

    override fun build(param: Map<String, String>): TrackingEvent {
        // The whole map is unwrapped, so the method key stays in the event's parameters;
        // method=deep_link, for example, yields a DeepLink that still contains method.
        return when (val method = param[METHOD]) {
            METHOD_PAGE_VIEW -> {
                TrackingEvent.PageView(unwrap(param))
            }
            METHOD_SCREEN_VIEW -> {
                TrackingEvent.PageView(unwrap(param))
            }
            METHOD_UNSTRUCTURED_EVENT -> {
                TrackingEvent.Unstructured(unwrap(param))
            }
            METHOD_DEEP_LINK -> {
                TrackingEvent.DeepLink(unwrap(param))
            }
            METHOD_STRUCTURED_EVENT -> {
                TrackingEvent.Structured(unwrap(param))
            }
            METHOD_CUSTOM_EVENT -> {
                TrackingEvent.Structured(unwrap(param))
            }
            else -> {
                // A map with no method entry also lands here, because param[METHOD] is then null
                // and matches none of the constants.
                TrackingEvent.Structured(unwrap(param))
            }
        }
    }

    // Event parameters carry no null values; a value that unwraps to null is left out.
    private fun unwrap(param: Map<String, String>): Map<String, Any> = buildMap {
        SnowplowTypeUnwrapper.unwrapMapString(param).forEach { (key, value) -> if (value != null) put(key, value) }
    }
}
