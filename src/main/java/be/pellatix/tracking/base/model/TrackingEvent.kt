package be.pellatix.tracking.base.model

/**
 * TrackingEvent is a sealed class that has the following subclasses:
 * - [DeepLink]
 * - [PageView]
 * - [Structured]
 * - [Unstructured]
 *
 * Each event carries its data as a map of parameters.
 */
sealed class TrackingEvent {

    /**
     * Values are non-null. The kind of event is given by the subclass, not by any key in this map.
     */
    abstract val parameters: Map<String, Any>

    /**
     * Event for tracking a deep link.
     */
    data class DeepLink(override val parameters: Map<String, Any>) : TrackingEvent()

    /**
     * Event for tracking a page view.
     */
    data class PageView(override val parameters: Map<String, Any>) : TrackingEvent()

    /**
     * Event for tracking a structured event.
     */
    data class Structured(override val parameters: Map<String, Any>) : TrackingEvent()

    /**
     * Event for tracking an unstructured event.
     */
    data class Unstructured(override val parameters: Map<String, Any>) : TrackingEvent()
}
