/*
 * Estimates whether the rest of a partly finished download fits in the given free space. It scales
 * the bytes downloaded so far by the reported percentage to get a total size, then compares what
 * remains against freeSpace.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import androidx.media3.exoplayer.offline.Download

object DownloadDiskSpaceUtil {

    fun calculateDownloadDiskSpaceResult(
        download: Download,
        freeSpace: Long
    ): DownloadDiskSpaceResult {
        // Without positive bytes and a positive percentage no total can be extrapolated, and this
        // check also keeps the division below away from zero.
        if (download.bytesDownloaded <= 0 || download.percentDownloaded <= 0) {
            return DownloadDiskSpaceResult.NOT_ENOUGH_INFORMATION
        }

        // Normalise percentDownloaded from 0-100 to 0-1
        val normalisedPercentDownloaded = download.percentDownloaded / 100.0

        // Calculate estimated total content size
        val estimatedContentSize = download.bytesDownloaded / normalisedPercentDownloaded

        // Calculate estimated remaining size
        val estimatedRemainingSize = estimatedContentSize - download.bytesDownloaded

        // For example, 200 bytes at 40% gives a total of 500, so 300 remain; freeSpace of exactly
        // 300 yields NOT_ENOUGH_DISK_SPACE.
        return if (freeSpace > estimatedRemainingSize) {
            DownloadDiskSpaceResult.FITS_ON_DISK
        } else {
            DownloadDiskSpaceResult.NOT_ENOUGH_DISK_SPACE
        }
    }

    enum class DownloadDiskSpaceResult {
        FITS_ON_DISK,
        NOT_ENOUGH_DISK_SPACE,
        NOT_ENOUGH_INFORMATION
    }
}
