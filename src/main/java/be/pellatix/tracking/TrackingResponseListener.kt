package be.pellatix.tracking

import be.pellatix.tracking.base.model.TrackingResponse

/**
 * Told what the SDK did: initialised, consent changed, or what failed.
 */
fun interface TrackingResponseListener {
    fun onEvent(response: TrackingResponse)
}
