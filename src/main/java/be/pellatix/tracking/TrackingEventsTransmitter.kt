/*
 * Exposes a Google Tag Manager custom tag that hands every execute call to the googletagmanager
 * implementation, along with the builders, queue and SDK given here.
 */
package be.pellatix.tracking

import androidx.annotation.Keep

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.builder.Builder
import be.pellatix.tracking.builder.EventsParameterBuilder
import be.pellatix.tracking.builder.TrackingEventBuilder
import be.pellatix.tracking.config.InitConfigHandler

import com.google.android.gms.tagmanager.CustomTagProvider

import java.util.LinkedList
import java.util.Queue

/**
 * The defaults let the tag manager build it with no arguments; trackingSDK is read from
 * InitConfigHandler at construction and is null if no instance exists then.
 */
@Keep
class TrackingEventsTransmitter @JvmOverloads constructor(
        builder: Builder<Map<String, String>, TrackingEvent> = TrackingEventBuilder,
        parameterBuilder: Builder<Map<String, Any?>, (Map<String, String>)> = EventsParameterBuilder,
        trackingEventsQueue: Queue<Map<String, Any?>> = LinkedList<Map<String, Any?>>(),
        trackingSDK: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : CustomTagProvider {
    private val delegate = be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter(builder, parameterBuilder, trackingEventsQueue, trackingSDK)
    override fun execute(parameters: Map<String, Any>) = delegate.execute(parameters)
}
