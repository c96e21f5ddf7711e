/*
 * Holds three Long timeout values, defaulting to 5000, 5000 and 2000.
 */
package net.pellatix.popcorn.view

data class PlayerControlTimeoutConfig(
    val controlsTimeoutMsInitial: Long = 5_000,
    val controlsTimeoutMsAfterInteraction: Long = 5_000,
    val controlsTimeoutMsDuringAds: Long = 2_000,
)
