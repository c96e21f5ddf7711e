/*
 * Reads license expiry info from a DRM key's bytes, suspending; null when none results.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import net.pellatix.popcorn.player.exoplayer.download.domain.LicenseExpiryInfo

interface WidevineLicenseInfoExtractor {
    suspend fun extractLicenseExpiryInfoFromKey(drmKey: ByteArray): LicenseExpiryInfo?
}
