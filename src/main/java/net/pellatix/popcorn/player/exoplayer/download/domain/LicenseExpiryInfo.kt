/*
 * Holds two Long expiry timestamps: one for the license, one for playback.
 */
package net.pellatix.popcorn.player.exoplayer.download.domain

data class LicenseExpiryInfo(
    val licenseExpiryTimestamp: Long,
    val playbackExpiryTimestamp: Long,
)
