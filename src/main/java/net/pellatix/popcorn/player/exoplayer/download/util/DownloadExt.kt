/*
 * Turns any domain download into its failed state, keeping its id, creation time and request
 * (unless a replacement is passed), stamping now as the update time and carrying popcornData over
 * only from on-disk or already-failed downloads.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadRequest

fun Download.mapToFailed(
    failureReason: Download.Failed.FailureReason,
    now: Long,
    request: DownloadRequest = this.request
): Download.Failed {
    return Download.Failed(
        id = this.id,
        request = request,
        createdAtTimestamp = this.createdAtTimestamp,
        updatedAtTimestamp = now,
        failureReason = failureReason,
        popcornData = (this as? Download.DownloadOnDisk)?.popcornData ?: (this as? Download.Failed)?.popcornData
    )
}
