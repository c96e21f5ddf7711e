/*
 * Receives Tag Manager tag calls, turns each parameter map into a tracking event through two
 * builders and hands it to the tracking SDK. When no SDK can be found, the raw parameters are kept
 * in a first-in, first-out queue and are only converted once an SDK is present.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep

import be.pellatix.tracking.TrackingSDK
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.builder.Builder
import be.pellatix.tracking.builder.EventsParameterBuilder
import be.pellatix.tracking.builder.TrackingEventBuilder
import be.pellatix.tracking.config.InitConfigHandler

import com.google.android.gms.tagmanager.CustomTagProvider

import java.util.LinkedList
import java.util.Queue

@Keep
open class TrackingEventsTransmitter(
    private val trackingEventBuilder: Builder<@JvmSuppressWildcards Map<String, @JvmSuppressWildcards String>, out TrackingEvent> = TrackingEventBuilder,
    private val eventsParameterBuilder: Builder<@JvmSuppressWildcards Map<String, Any?>, out @JvmSuppressWildcards Map<String, @JvmSuppressWildcards String>> = EventsParameterBuilder,
    private var trackingEventsQueue: Queue<@JvmSuppressWildcards Map<String, @JvmSuppressWildcards Any?>> = LinkedList(),
    private val trackingSDK: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : CustomTagProvider {

    /**
     * Prefers the SDK given at construction and otherwise looks up the handler again on each call,
     * so an SDK set up later is still found.
     */
    internal fun getFetchedTrackingSDK(): TrackingSDK? =
        this.trackingSDK ?: InitConfigHandler.INSTANCE?.trackingSDK

    /**
     * The parameter builder first reduces the map to a string map, which the event builder then
     * turns into the event.
     */
    private fun createTrackingEvent(parameters: Map<String, Any?>): TrackingEvent =
        trackingEventBuilder.build(eventsParameterBuilder.build(parameters))

    private fun sendQueuedEvents() {
        while (trackingEventsQueue.peek() != null) {
            getFetchedTrackingSDK()?.track(createTrackingEvent(trackingEventsQueue.remove()))
        }
    }

    // Events received while no SDK is available are queued and sent with the next event.
    override fun execute(parameters: Map<String, Any?>) {
        val trackingSDK = getFetchedTrackingSDK()
        if (trackingSDK != null) {
            // Queued events are flushed before the current one, so the SDK receives them in
            // arrival order.
            if (trackingEventsQueue.isNotEmpty()) { sendQueuedEvents() }
            trackingSDK.track(createTrackingEvent(parameters))
        } else {
            trackingEventsQueue.add(parameters)
        }
    }
}
