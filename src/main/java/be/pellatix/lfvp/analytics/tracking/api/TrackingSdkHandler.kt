package be.pellatix.lfvp.analytics.tracking.api

/** Starts the tracking SDK for the platform's profile, against production or acceptance. */
fun interface TrackingSdkHandler {
    fun start(platformProfileName: String, isProduction: Boolean)
}
